/*
 * Adapts an RxJava stream of call indexes to the controller: each index goes to dropAuthErrorCall
 * on the scheduler that the stream observes on.
 */
package com.valvirex.sdk.module;

import io.reactivex.functions.Consumer;

final class AuthErrorDropConsumer implements Consumer<Integer> {

  private final CallModuleController controller;

  private AuthErrorDropConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static Consumer<Integer> create(CallModuleController controller) {
    return new AuthErrorDropConsumer(controller);
  }

  @Override
  public void accept(Integer callIndex) throws Exception {
    controller.dropAuthErrorCall(callIndex);
  }
}
