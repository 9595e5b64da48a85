package com.alrano.legalaid.http.builder;

import com.alrano.legalaid.http.request.RequestCall;

import java.util.Map;

/**
 * Common part of the OkHttp request builders: the address, tag, parameters, headers and an id
 * that is handed back to the callback.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
