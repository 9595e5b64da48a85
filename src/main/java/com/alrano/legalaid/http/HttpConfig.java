/*
 * Holds the API root address in a public static field that any code can reassign.
 */
package com.alrano.legalaid.http;

public class HttpConfig {

    /**
     * 接口根地址
     */
    public static String DomainPATH = "https://api.legalaid.example/app";

}
