package com.alrano.legalaid.http;

import android.os.Handler;
import android.os.Looper;

import com.alrano.legalaid.http.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Holds the OkHttp client that the upload screens use, and the main-thread handler that their
 * callbacks are delivered on. post() starts a multipart form request.
 */
public class OkHttpUtils {
    private static OkHttpUtils mInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Uses the given client from now on; AppContext calls it at start.
     */
    public static void initClient(OkHttpClient okHttpClient) {
        mInstance = new OkHttpUtils(okHttpClient);
    }

    public static OkHttpUtils getInstance() {
        return mInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs the task on the main thread: at once when already there, else posted.
     */
    public void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mDelivery.post(task);
        }
    }
}
