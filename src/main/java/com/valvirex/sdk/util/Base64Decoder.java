/*
 * Decodes a Base64 string to UTF-8 text and returns the given default when the input is null or
 * decoding fails.
 */
package com.valvirex.sdk.util;

import android.util.Base64;

public class Base64Decoder {
    public static String decodeBase64OrDefault(String base, String defaultValue) {
        String decode = defaultValue;
        if (base != null) {
            try {
                // A malformed input or charset error falls back to defaultValue.
                decode = new String(Base64.decode(base, Base64.DEFAULT), "UTF-8");
            } catch (Exception e) {
                // nothing to do.
            }
        }
        return decode;
    }
}
