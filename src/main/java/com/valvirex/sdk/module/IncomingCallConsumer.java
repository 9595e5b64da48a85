/*
 * Adapts an RxJava message stream to the controller: each message is passed to addIncomingSession,
 * registering the incoming call's session on the observing scheduler.
 */
package com.valvirex.sdk.module;

import com.valvirex.msg.Msg;

import io.reactivex.functions.Consumer;

final class IncomingCallConsumer implements Consumer<Msg> {

  private final CallModuleController controller;

  private IncomingCallConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static IncomingCallConsumer create(CallModuleController controller) {
    return new IncomingCallConsumer(controller);
  }

  @Override
  public void accept(Msg msg) throws Exception {
    controller.addIncomingSession(msg);
  }
}
