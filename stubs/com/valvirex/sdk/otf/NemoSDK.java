/*
 * Stand-in for the video SDK's public face (com.valvirex.sdk.otf.NemoSDK), not to be had on this
 * machine: only the members this app calls. There is no video cloud behind it: connecting gives
 * the user a call number made from their id, and a call goes through its states on a main-thread
 * Handler (connecting, then connected a moment later) until it is hung up.
 */
package com.valvirex.sdk.otf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The video SDK: init once, connect the user to the cloud, then make, answer and hang up calls.
 * All answers come on the main thread.
 */
public class NemoSDK {
    /**
     * connectNemo failed: the SDK was not initialised or no user id was given.
     */
    private static final int ERROR_NOT_CONNECTED = -1;
    /**
     * Time from dialling to connected.
     */
    static final long CONNECT_DELAY_MS = 1000L;

    public enum CallState {
        CONNECTING, CONNECTED, DISCONNECTED
    }

    public interface CallStateListener {
        /**
         * reason says why a call ended (empty otherwise).
         */
        void onCallStateChange(CallState state, String reason);
    }

    public interface IncomingCallListener {
        void onIncomingCall(String callerNumber);
    }

    private static NemoSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Settings settings;
    private String callNumber;
    private CallState callState = CallState.DISCONNECTED;
    private CallStateListener callStateListener;
    private IncomingCallListener incomingCallListener;
    private final Runnable connected = new Runnable() {
        @Override
        public void run() {
            changeState(CallState.CONNECTED, "");
        }
    };

    private NemoSDK() {
    }

    public static synchronized NemoSDK getInstance() {
        if (instance == null) {
            instance = new NemoSDK();
        }
        return instance;
    }

    /**
     * Starts the SDK; a new init forgets the previous user and call.
     */
    public void init(Context context, Settings settings) {
        handler.removeCallbacksAndMessages(null);
        this.settings = settings;
        callNumber = null;
        callState = CallState.DISCONNECTED;
    }

    /**
     * Connects the user (display name, the app's user id) to the cloud; onSuccess gets the call
     * number made for that id.
     */
    public void connectNemo(String displayName, final String externalUserId, final ConnectNemoCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (settings == null || TextUtils.isEmpty(settings.appId) || TextUtils.isEmpty(externalUserId)) {
                    callback.onFailed(ERROR_NOT_CONNECTED);
                    return;
                }
                callNumber = String.format(Locale.US, "9%06d", Math.abs(externalUserId.hashCode() % 1000000));
                callback.onSuccess(callNumber);
            }
        });
    }

    public void setCallStateListener(CallStateListener listener) {
        callStateListener = listener;
    }

    public void setIncomingCallListener(IncomingCallListener listener) {
        incomingCallListener = listener;
    }

    /**
     * Dials number: CONNECTING at once, CONNECTED a moment later. Without a connected user or a
     * number the call ends straight away with the reason.
     */
    public void makeCall(final String number) {
        if (callNumber == null) {
            endCall("未连接视频云平台");
        } else if (TextUtils.isEmpty(number)) {
            endCall("呼叫号码为空");
        } else {
            changeState(CallState.CONNECTING, "");
            handler.postDelayed(connected, CONNECT_DELAY_MS);
        }
    }

    /**
     * Answers the ringing incoming call.
     */
    public void answerCall() {
        if (callState == CallState.CONNECTING) {
            handler.removeCallbacks(connected);
            changeState(CallState.CONNECTED, "");
        }
    }

    /**
     * Ends the current call, if any.
     */
    public void hangup() {
        if (callState != CallState.DISCONNECTED) {
            endCall("已挂断");
        }
    }

    /**
     * Where the cloud rings this user (the stand-in's other side): the call waits in CONNECTING
     * for answerCall, and the incoming-call listener is told the caller's number.
     */
    public void incomingCall(final String callerNumber) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callNumber == null || callState != CallState.DISCONNECTED) {
                    return;
                }
                callState = CallState.CONNECTING;
                if (incomingCallListener != null) {
                    incomingCallListener.onIncomingCall(callerNumber);
                }
            }
        });
    }

    private void endCall(String reason) {
        handler.removeCallbacks(connected);
        changeState(CallState.DISCONNECTED, reason);
    }

    private void changeState(final CallState state, final String reason) {
        callState = state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callStateListener != null) {
                    callStateListener.onCallStateChange(state, reason);
                }
            }
        });
    }
}
