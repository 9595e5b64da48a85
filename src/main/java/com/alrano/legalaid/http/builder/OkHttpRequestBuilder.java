package com.alrano.legalaid.http.builder;

import com.alrano.legalaid.http.request.RequestCall;

import java.util.Map;

/**
 * Common part of the OkHttp request builders: the address and the parameters.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> params;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
