package com.alrano.legalaid.http.request;

import com.alrano.legalaid.http.OkHttpUtils;
import com.alrano.legalaid.http.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * One multipart POST built by PostFormBuilder. execute sends it on OkHttp's queue and reports to
 * the StringCallback on the main thread, with upload progress counted from the bytes written.
 */
public class RequestCall {
    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final Map<String, File> files;
    private final int id;

    public RequestCall(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                       Map<String, File> files, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.files = files;
        this.id = id;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            request = buildRequest(callback, utils);
        } catch (final Exception e) {
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                    callback.onAfter(id);
                }
            });
            return;
        }
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                        callback.onAfter(id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final String body = response.body() != null ? response.body().string() : "";
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest(final StringCallback callback, final OkHttpUtils utils) {
        RequestBody body;
        boolean hasParams = params != null && !params.isEmpty();
        boolean hasFiles = files != null && !files.isEmpty();
        if (hasParams || hasFiles) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (hasParams) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            if (hasFiles) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    File file = entry.getValue();
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(mimeOf(file.getName())), file));
                }
            }
            body = builder.build();
        } else {
            body = new FormBody.Builder().build();
        }
        Request.Builder builder = new Request.Builder().url(url).tag(tag)
                .post(new CountingRequestBody(body, callback, utils));
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    private static String mimeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Wraps the body and reports the share written so far, each time the whole percent changes.
     */
    private class CountingRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final StringCallback callback;
        private final OkHttpUtils utils;

        CountingRequestBody(RequestBody delegate, StringCallback callback, OkHttpUtils utils) {
            this.delegate = delegate;
            this.callback = callback;
            this.utils = utils;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        final float progress = written * 1.0f / total;
                        int percent = (int) (100 * progress);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            utils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.inProgress(progress, total, id);
                                }
                            });
                        }
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
