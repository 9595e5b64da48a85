/*
 * Lets an object expose the CookieStore that holds its cookies.
 */
package com.alrano.legalaid.http.cookie.store;

public interface HasCookieStore {

    CookieStore getCookieStore();
}
