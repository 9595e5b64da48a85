/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), not served on this
 * machine's registries: only what the app calls and what a working cookie jar needs.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * The type the app holds its cookie jar as (the app clears no cookies, so no more than a CookieJar).
 */
public interface ClearableCookieJar extends CookieJar {
}
