/*
 * Adapts bus messages to the controller: each delivered message goes to handleMsg, on the
 * scheduler the bus subscription was registered with.
 */
package com.valvirex.sdk.module;

import com.valvirex.msg.Msg;

import io.reactivex.functions.Consumer;

final class MsgHandlerConsumer implements Consumer<Msg> {

  private final CallModuleController controller;

  private MsgHandlerConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static Consumer<Msg> create(CallModuleController controller) {
    return new MsgHandlerConsumer(controller);
  }

  @Override
  public void accept(Msg msg) {
    controller.handleMsg(msg);
  }
}
