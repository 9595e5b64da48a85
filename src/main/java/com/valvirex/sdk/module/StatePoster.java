/*
 * Ends the pipeline by handing each surviving NetworkState to the bound NetworkManager's
 * postState, which wraps it in a NETWORK_CHANGED message.
 */
package com.valvirex.sdk.module;

import android.util.NetworkState;

import io.reactivex.functions.Consumer;

final class StatePoster implements Consumer {

    private final NetworkManager manager;

    private StatePoster(NetworkManager manager) {
        this.manager = manager;
    }

    public static Consumer create(NetworkManager manager) {
        return new StatePoster(manager);
    }

    @Override
    public void accept(Object o) {
        // Only states that passed both filters reach this point, so the bus gets one message per
        // change.
        manager.postState((NetworkState) o);
    }
}
