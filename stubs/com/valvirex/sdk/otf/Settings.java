/*
 * Stand-in for the video SDK's public face (com.valvirex.sdk.otf.Settings), not to be had on this
 * machine: only the members this app calls.
 */
package com.valvirex.sdk.otf;

/**
 * The SDK's start settings: the app id the video cloud knows the app by.
 */
public class Settings {
    final String appId;

    public Settings(String appId) {
        this.appId = appId;
    }
}
