/*
 * Drops null NetworkState values from the pipeline by delegating to NetworkManager.isNotNull. One
 * shared stateless instance serves every chain.
 */
package com.valvirex.sdk.module;

import android.util.NetworkState;

import io.reactivex.functions.Predicate;

final class NonNullStatePredicate implements Predicate {
    private static final NonNullStatePredicate INSTANCE = new NonNullStatePredicate();

    private NonNullStatePredicate() {
    }

    public static Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        // Returning false discards the item, so updateState never receives null and lastState is
        // never set to null.
        return NetworkManager.isNotNull((NetworkState) o);
    }
}
