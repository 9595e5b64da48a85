/*
 * Adapts an RxJava stream of call indexes to the controller: each index goes to autoRefuseCall on
 * the scheduler the stream observes on.
 */
package com.valvirex.sdk.module;

import io.reactivex.functions.Consumer;

final class AutoRefuseConsumer implements Consumer<Integer> {

  private final CallModuleController controller;

  private AutoRefuseConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static Consumer<Integer> create(CallModuleController controller) {
    return new AutoRefuseConsumer(controller);
  }

  @Override
  public void accept(Integer callIndex) throws Exception {
    controller.autoRefuseCall(callIndex);
  }
}
