/*
 * Adapts the pipeline's side-effect step: it keeps the NetworkInfo captured when the RxJava chain
 * was built and passes it, with each emitted item, to NetworkManager.logNetworkInfo.
 */
package com.valvirex.sdk.module;

import android.net.NetworkInfo;

import io.reactivex.functions.Consumer;

final class NetworkInfoChecker implements Consumer {

    private final NetworkInfo info;

    private NetworkInfoChecker(NetworkInfo info) {
        this.info = info;
    }

    public static Consumer create(NetworkInfo info) {
        return new NetworkInfoChecker(info);
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted item is cast to NetworkInfo, so this consumer fits only a stream of
        // NetworkInfo. In dispatch, the captured and emitted values are the same object.
        NetworkManager.logNetworkInfo(info, (NetworkInfo) o);
    }
}
