/*
 * Passes a NetworkState only when it differs from the manager's last state, by calling
 * NetworkManager.updateState, which also records it as the new last state.
 */
package com.valvirex.sdk.module;

import android.util.NetworkState;

import io.reactivex.functions.Predicate;

final class StateChangeFilter implements Predicate {

    private final NetworkManager manager;

    private StateChangeFilter(NetworkManager manager) {
        this.manager = manager;
    }

    public static Predicate create(NetworkManager manager) {
        return new StateChangeFilter(manager);
    }

    @Override
    public boolean test(Object o) throws Exception {
        // This test has a side effect. Every call that returns true has already stored the state
        // in lastState, even before it is posted.
        return manager.updateState((NetworkState) o);
    }
}
