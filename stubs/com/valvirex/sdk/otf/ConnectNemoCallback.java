/*
 * Stand-in for the video SDK's public face (com.valvirex.sdk.otf.ConnectNemoCallback), not to be
 * had on this machine: only the members this app calls.
 */
package com.valvirex.sdk.otf;

/**
 * The answer of NemoSDK.connectNemo, on the main thread: the call number given to the user, or an
 * error code.
 */
public interface ConnectNemoCallback {
    void onSuccess(String callNumber);

    void onFailed(int errorCode);
}
