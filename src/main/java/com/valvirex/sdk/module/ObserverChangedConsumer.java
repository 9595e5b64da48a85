/*
 * Adapts an RxJava stream of session snapshots to the controller: each SparseArray is passed to
 * handleObserverChanged and from there to any CallObserver, on the observing scheduler.
 */
package com.valvirex.sdk.module;

import android.util.SparseArray;

import com.valvirex.module.call.data.CallSession;

import io.reactivex.functions.Consumer;

final class ObserverChangedConsumer implements Consumer<SparseArray<CallSession>> {

  private final CallModuleController controller;

  private ObserverChangedConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static ObserverChangedConsumer create(CallModuleController controller) {
    return new ObserverChangedConsumer(controller);
  }

  @Override
  public void accept(SparseArray<CallSession> sessions) {
    controller.handleObserverChanged(sessions);
  }
}
