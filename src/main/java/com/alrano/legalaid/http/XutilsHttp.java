package com.alrano.legalaid.http;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alrano.legalaid.model.ModelResponse;
import com.alrano.legalaid.ui.UIHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's HTTP calls over xUtils: GET with query parameters, POST as a form or as a JSON body,
 * and a multipart upload. Callbacks run on the main thread. No request is cached: xUtils only
 * reads or writes its cache for a CacheCallback, which is never used here.
 */
public class XutilsHttp {
    private static final String TAG = "LegalAid";
    private static XutilsHttp instance;

    /**
     * The two answers of a request; onError's isOnCallback is true when onResponse itself threw.
     */
    public interface XCallBack {
        void onResponse(String result);

        void onError(Throwable ex, boolean isOnCallback);
    }

    private XutilsHttp() {
    }

    public static synchronized XutilsHttp getInstance() {
        if (instance == null) {
            instance = new XutilsHttp();
        }
        return instance;
    }

    /**
     * GET url with params (may be null) as the query string.
     */
    public void get(String url, HashMap<String, String> params, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                requestParams.addQueryStringParameter(entry.getKey(), valueOf(entry.getValue()));
            }
        }
        x.http().get(requestParams, new ResponseCallback(url, callBack));
    }

    /**
     * POST url with params as an application/x-www-form-urlencoded form.
     */
    public void post(String url, HashMap<String, String> params, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), valueOf(entry.getValue()));
        }
        x.http().post(requestParams, new ResponseCallback(url, callBack));
    }

    /**
     * POST url with the JSON text as the raw body (application/json; charset utf-8). An empty text
     * sends no body.
     */
    public void post(String url, String body, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setCharset("utf-8");
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(body);
        x.http().post(requestParams, new ResponseCallback(url, callBack));
    }

    /**
     * POST url as multipart/form-data: the params as text parts, each file as a file part named by
     * its key.
     */
    public void upLoadFile(String url, HashMap<String, String> params, HashMap<String, File> files, XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), valueOf(entry.getValue()));
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().post(requestParams, new ResponseCallback(url, callBack));
    }

    /**
     * Reads the server's envelope {status, msg, data, toalRecord}; data is kept as JSON text (a
     * string value as its text, an absent or null one as "[]"). A text that is not an envelope
     * gives status 0 with data "[]". When status is not 1, msg is toasted on the activity if it
     * is still open. Never returns null.
     */
    public static ModelResponse processResponse(Activity activity, String raw) {
        ModelResponse response = new ModelResponse();
        response.setStatus(0);
        response.setMsg("服务器数据异常");
        response.setData("[]");
        try {
            JsonObject envelope = new Gson().fromJson(raw, JsonObject.class);
            if (envelope != null) {
                ModelResponse parsed = new ModelResponse();
                parsed.setStatus(envelope.has("status") ? envelope.get("status").getAsInt() : 0);
                parsed.setMsg(textOf(envelope.get("msg"), ""));
                parsed.setData(textOf(envelope.get("data"), "[]"));
                JsonElement total = envelope.get("toalRecord");
                parsed.setToalRecord(total == null || total.isJsonNull() ? 0 : total.getAsInt());
                response = parsed;
            }
        } catch (Exception e) {
            Log.e(TAG, "processResponse: " + e.getMessage());
        }
        if (response.getStatus() != 1 && !TextUtils.isEmpty(response.getMsg())
                && activity != null && !activity.isFinishing()) {
            UIHelper.ToastMessage(activity, response.getMsg());
        }
        return response;
    }

    private static String textOf(JsonElement element, String absent) {
        if (element == null || element.isJsonNull()) {
            return absent;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Hands xUtils' answer on to an XCallBack.
     */
    private static class ResponseCallback implements Callback.CommonCallback<String> {
        private final String url;
        private final XCallBack callBack;

        ResponseCallback(String url, XCallBack callBack) {
            this.url = url;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String result) {
            callBack.onResponse(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.e(TAG, url + ": " + ex);
            callBack.onError(ex, isOnCallback);
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
