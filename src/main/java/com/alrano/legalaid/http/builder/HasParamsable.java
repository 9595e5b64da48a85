/*
 * Lets a request builder take parameters, either as a whole map or as one key-value pair, and
 * returns an OkHttpRequestBuilder so that calls can be chained.
 */
package com.alrano.legalaid.http.builder;

import java.util.Map;

public interface HasParamsable
{
    public OkHttpRequestBuilder params(Map<String, String> params);
    public OkHttpRequestBuilder addParams(String key, String val);
}
