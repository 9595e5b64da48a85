package com.alrano.legalaid.http.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * The answers of an OkHttp upload, all on the main thread: onBefore when it starts, inProgress
 * while the body is sent (progress 0..1 of total bytes), then onResponse with the body text or
 * onError, and onAfter last. id is always 0 (no caller gives a request id).
 */
public abstract class StringCallback {
    public abstract void onBefore(Request request, int id);

    public abstract void onAfter(int id);

    public abstract void inProgress(float progress, long total, int id);

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
