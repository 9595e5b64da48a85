/*
 * Sends one multipart POST built from a URL, text parameters and files, and reports its course on
 * the main thread. buildRequest assembles the form and wraps it in CountingRequestBody; execute
 * delivers onBefore, enqueues the call, and hands OkHttp's background answers to
 * OkHttpUtils.runOnMain so that onResponse or onError is always followed by onAfter.
 * OkHttpUtils.initClient must have run first, as execute uses the instance it sets.
 */
package com.alrano.legalaid.http.request;

import com.alrano.legalaid.http.OkHttpUtils;
import com.alrano.legalaid.http.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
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
 * No caller gives a request id, so the callbacks' id is always 0.
 */
public class RequestCall {
    private static final int ID = 0;

    /**
     * The maps are kept as passed, not copied, so a change to them before execute alters the
     * request.
     */
    private final String url;
    private final Map<String, String> params;
    private final Map<String, File> files;

    public RequestCall(String url, Map<String, String> params, Map<String, File> files) {
        this.url = url;
        this.params = params;
        this.files = files;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // Building first means a null params map fails here, before any callback runs.
        final Request request = buildRequest(callback, utils);
        // onBefore is run or posted before enqueue, and every later callback goes through the same
        // main-thread handler, so it always arrives first.
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, ID);
            }
        });
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, ID);
                        callback.onAfter(ID);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    // A non-2xx answer counts as a failure: a 404 reaches onError as IOException
                    // "HTTP 404" and its body is never read.
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The body is read fully here, off the main thread, because the finally block
                    // closes the response before the posted runnable runs.
                    final String body = response.body().string();
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, ID);
                            callback.onAfter(ID);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    // Runs on every path, including the early return and a read error, so the
                    // connection is always released.
                    response.close();
                }
            }
        });
    }

    /**
     * Every caller sends uid and token, so the form always has parts.
     */
    private Request buildRequest(StringCallback callback, OkHttpUtils utils) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            builder.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse(mimeOf(file.getName())), file));
        }
        return new Request.Builder().url(url)
                .post(new CountingRequestBody(builder.build(), callback, utils))
                .build();
    }

    /**
     * A name whose extension the platform's table does not know, such as one with no extension, is
     * sent as application/octet-stream.
     */
    private static String mimeOf(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type != null ? type : "application/octet-stream";
    }

    /**
     * Wraps the body and reports the share written so far, each time the whole percent changes.
     */
    private static class CountingRequestBody extends RequestBody {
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
            // A length of -1 (unknown) or 0 fails the total > 0 check below, so no progress is
            // reported.
            final long total = contentLength();
            // A new sink for each writeTo call starts written at 0 and lastPercent at -1, so a
            // rewritten body reports from the start and its first write always reports.
            Sink counting = new ForwardingSink(sink) {
                private long written;
                private int lastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        final float progress = written * 1.0f / total;
                        // Only a change of whole percent posts an update: with total 200000,
                        // written 50000 gives 25; a further 1000 bytes still gives 25 and posts
                        // nothing, so at most 101 updates reach the main thread.
                        int percent = (int) (100 * progress);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            utils.runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.inProgress(progress, total, ID);
                                }
                            });
                        }
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Flushing pushes the last buffered bytes through the counting sink, so the final
            // share is reported before writeTo returns.
            buffered.flush();
        }
    }
}
