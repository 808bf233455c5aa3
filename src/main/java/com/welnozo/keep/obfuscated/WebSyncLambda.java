/*
 * Wraps one of two WebSyncManager actions so that it can run either as a Kotlin function or as a
 * Runnable. The constructor used fixes the kind and decides what the reason field holds: the reset
 * callback for kind 0, or the stroke payload for kind 1.
 */
package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebSyncLambda implements Function0<Unit>, Runnable {
   public final WebSyncManager callback;
   public final Object reason;
   // Selects which action invoke() runs.
   public final int kind;

   public WebSyncLambda(WebSyncManager manager, Function0 onReset) {
      this.kind = 0;
      this.callback = manager;
      this.reason = onReset;
   }

   public WebSyncLambda(StrokeDeltaPayload payload, WebSyncManager manager) {
      this.kind = 1;
      this.reason = payload;
      this.callback = manager;
   }

   @Override
   public final Unit invoke() {
      switch(kind) {
         case 0:
            WebSyncManager manager = callback;
            // The session is reset first, so the onReset callback runs only after resetSession
            // returns.
            manager.resetSession();
            ((Function0) reason).invoke();
            break;
         default:
            manager = callback;
            String json = ProjectSyncCodec.INSTANCE.strokeToJson((StrokeDeltaPayload) reason);
            // If strokeToJson returns null or the manager has no server, nothing is sent and
            // invoke still returns Unit.
            if (json != null) {
               WebLanServer server = manager.server;
               if (server != null) {
                  server.sendTextFrame(json, null);
               }
            }
      }

      return Unit.INSTANCE;
   }

   // Kind 1 is posted to the manager's worker as a task.
   @Override
   public final void run() {
      invoke();
   }
}
