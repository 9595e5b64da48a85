package com.alrano.legalaid.http.builder;

import com.alrano.legalaid.http.request.RequestCall;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a multipart form POST: text parameters plus files, each file part named by its key
 * (e.g. "attach7" or "avatar").
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, File> files = new LinkedHashMap<String, File>();

    public PostFormBuilder addFiles(Map<String, File> files) {
        this.files.putAll(files);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(url, params, files);
    }
}
