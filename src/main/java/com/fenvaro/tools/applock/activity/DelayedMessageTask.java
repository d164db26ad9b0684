/*
 * Runnable that, when run, sends a new Message with what set to 1 to the given Handler, so that
 * Handler's callback runs on the Handler's own looper thread.
 */
package com.fenvaro.tools.applock.activity;

import android.os.Handler;
import android.os.Message;

public final class DelayedMessageTask implements Runnable {

   public final Handler handler;


   public DelayedMessageTask(Handler handler) {
      this.handler = handler;
   }

   @Override
   public final void run() {
      Message message = new Message();
      message.what = 1;
      this.handler.sendMessage(message);
   }
}
