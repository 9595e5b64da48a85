/*
 * Watches connectivity changes and turns each one into at most one NETWORK_CHANGED message on the
 * bus. A broadcast, or the constructor's first check, reads the active NetworkInfo and hands it to
 * dispatch. Dispatch runs a fresh RxJava chain on the io scheduler: log the info, parse it into a
 * NetworkState, drop a null state, drop a state equal to the last one, then post the rest through
 * postState. The helper classes in this package each wrap one of these steps and call back into
 * this class. The lastState field is shared by all chains and is guarded by the synchronized
 * updateState.
 */
package com.valvirex.sdk.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.log.L;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.NetworkState;

import com.valvirex.msg.Msg;
import com.valvirex.msg.Rxbus;
import com.valvirex.shared.Event;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NetworkManager extends BroadcastReceiver {

    /**
     * Holds the last state that passed the change filter. It stays null until the first non-null
     * parsed state arrives, so that first state is always posted.
     */
    private NetworkState lastState;
    private boolean registered;
    private final Rxbus rxBus;
    private Context context;

    @Inject
    public NetworkManager(final Context context, final Rxbus rxBus) {
        this.rxBus = rxBus;
        register(context);
        this.context = context;
        ConnectivityManager cm = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // The constructor dispatches once so that subscribers learn the current state without
        // waiting for a broadcast. With no active network, nothing is posted here.
        dispatch(cm.getActiveNetworkInfo());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("NetworkManager", "onReceive() called with: context = [" + context + "], intent = ["
                + intent + "]");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        dispatch(ni);
    }

    private void dispatch(final NetworkInfo info) {
        // A null active network ends the dispatch and leaves lastState unchanged. For example, if
        // Wi-Fi drops and the same Wi-Fi comes back, the returning state equals lastState and is
        // not posted again.
        if (info == null) {
            L.i("NetworkManager", "networkinfo is null");
            return;
        }

        // Each call builds its own chain, and observeOn moves parsing, comparing and posting off
        // the caller's thread. Chains from broadcasts that arrive close together can therefore run
        // at the same time, which is why updateState is synchronized.
        Observable.just(info)
                .observeOn(Schedulers.io())
                .doOnNext(NetworkInfoChecker.create(info))
                .map(NetworkParser.instance())
                .filter(NonNullStatePredicate.instance())
                .filter(StateChangeFilter.create(this))
                .subscribe(StatePoster.create(this));
    }

    /**
     * Only the captured info is logged, and emittedInfo is ignored.
     */
    static void logNetworkInfo(NetworkInfo info, NetworkInfo emittedInfo) throws Exception {
        L.i("NetworkManager", "checkAndSend NetworkInfo:" + info);
    }

    static boolean isNotNull(NetworkState state) throws Exception {
        return state != null;
    }

    // Remembers the new state and lets it through only when it differs from the last one.
    final synchronized boolean updateState(NetworkState state) throws Exception {
        // Example: when lastState is A, an incoming A returns false and is filtered out. An
        // incoming B replaces lastState and returns true.
        boolean equals = lastState != null && lastState.equals(state);
        if (!equals) {
            lastState = state;
        }
        return !equals;
    }

    public void register(Context context) {
        registered = true;
        // Only CONNECTIVITY_ACTION broadcasts reach onReceive through this registration.
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void postState(NetworkState state) {
        rxBus.postSticky(Msg.obtain(Event.Network.NETWORK_CHANGED, state));
    }
}
