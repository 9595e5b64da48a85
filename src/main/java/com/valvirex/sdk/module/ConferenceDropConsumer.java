/*
 * Adapts an RxJava stream of call indexes to the controller: each index goes to
 * dropConferenceInvite on the scheduler the stream observes on.
 */
package com.valvirex.sdk.module;

import io.reactivex.functions.Consumer;

final class ConferenceDropConsumer implements Consumer<Integer> {

  private final CallModuleController controller;

  private ConferenceDropConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static Consumer<Integer> create(CallModuleController controller) {
    return new ConferenceDropConsumer(controller);
  }

  @Override
  public void accept(Integer callIndex) throws Exception {
    controller.dropConferenceInvite(callIndex);
  }
}
