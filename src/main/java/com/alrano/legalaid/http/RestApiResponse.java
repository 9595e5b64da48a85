/*
 * Models a REST reply as a head carrying an integer status code, plus a string body.
 */
package com.alrano.legalaid.http;

public class RestApiResponse {
    public static final int STATUS_SUCCESS = 200;

    public static final int STATUS_FAILURE = 500;

    public Head head;
    public String body;

    public static class Head {
        public int status;
    }

}
