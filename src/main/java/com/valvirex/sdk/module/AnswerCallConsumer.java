/*
 * Adapts an RxJava message stream to the controller: each message is passed to answerIncomingCall,
 * so the answer runs on whatever scheduler the stream observes on.
 */
package com.valvirex.sdk.module;

import com.valvirex.msg.Msg;

import io.reactivex.functions.Consumer;

final class AnswerCallConsumer implements Consumer<Msg> {

  private final CallModuleController controller;

  private AnswerCallConsumer(CallModuleController controller) {
    this.controller = controller;
  }

  public static AnswerCallConsumer create(CallModuleController controller) {
    return new AnswerCallConsumer(controller);
  }

  @Override
  public void accept(Msg msg) throws Exception {
    controller.answerIncomingCall(msg);
  }
}
