/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served on this
 * machine's registries: only what the app calls and what a working cookie jar needs.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * An OkHttp cookie jar that can forget its cookies.
 */
public interface ClearableCookieJar extends CookieJar {
    /** Forgets the session cookies (those without an expiry), keeping the persisted ones. */
    void clearSession();

    /** Forgets all cookies, also those persisted. */
    void clear();
}
