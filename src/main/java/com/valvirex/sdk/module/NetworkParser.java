/*
 * Adapts the pipeline's map step: a shared stateless instance casts each emitted NetworkInfo and
 * converts it to a NetworkState with Networks.parse.
 */
package com.valvirex.sdk.module;

import android.net.NetworkInfo;
import android.util.Networks;

import io.reactivex.functions.Function;

final class NetworkParser implements Function {
    private static final NetworkParser INSTANCE = new NetworkParser();

    private NetworkParser() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // A null result from parse is passed on, and the NonNullStatePredicate step that follows
        // drops it before it is compared or posted.
        return Networks.parse((NetworkInfo) o);
    }
}
