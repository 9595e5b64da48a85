/*
 * Adapts an RxJava stream of call indexes to the controller: each index goes to dropBusyCall on
 * the scheduler the stream observes on.
 */
package com.valvirex.sdk.module;

import io.reactivex.functions.Consumer;

final class BusyDropConsumer implements Consumer<Integer> {

  private final CallModuleController controller;

  private BusyDropConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static Consumer<Integer> create(CallModuleController controller) {
    return new BusyDropConsumer(controller);
  }

  @Override
  public void accept(Integer callIndex) throws Exception {
    controller.dropBusyCall(callIndex);
  }
}
