package com.alrano.legalaid.video;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valvirex.sdk.otf.NemoSDK;

/**
 * Started with the app: listens to the video SDK for incoming calls and opens BusinessActivity
 * for each, with the caller's number as fish and incoming=true.
 */
public class IncomingCallService extends Service {

    private final NemoSDK.IncomingCallListener incomingCallListener = new NemoSDK.IncomingCallListener() {
        @Override
        public void onIncomingCall(String callerNumber) {
            Intent intent = new Intent(IncomingCallService.this, BusinessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fish", callerNumber);
            intent.putExtra("incoming", true);
            startActivity(intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NemoSDK.getInstance().setIncomingCallListener(incomingCallListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        NemoSDK.getInstance().setIncomingCallListener(null);
        super.onDestroy();
    }
}
