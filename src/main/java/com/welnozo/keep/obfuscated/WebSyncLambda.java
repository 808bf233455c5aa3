package com.welnozo.keep.obfuscated;

/**
 * kind is fixed by the constructor used: the manager and callback form gives 0, the stroke payload
 * form gives 1.
 */
public final class WebSyncLambda extends yI implements Yx {
   public final WebSyncManager callback;
   public final Object reason;
   // Selects which action invoke() runs.
   public final int kind;

   public WebSyncLambda(WebSyncManager manager, Yx onReset) {
      super(0);
      this.kind = 0;
      this.callback = manager;
      this.reason = onReset;
   }

   public WebSyncLambda(StrokeDeltaPayload payload, WebSyncManager manager) {
      super(0);
      this.kind = 1;
      this.reason = payload;
      this.callback = manager;
   }

   @Override
   public final Object invoke() {
      switch(kind) {
         case 0:
            WebSyncManager manager = callback;
            // The session is reset before the callback runs, so the callback sees the reset state.
            manager.resetSession();
            ((Yx) reason).invoke();
            break;
         default:
            manager = callback;
            String json = BeadProjectUtil.strokeToJson((StrokeDeltaPayload) reason);
            // A null JSON result or an absent server drops the frame without any error.
            if (json != null) {
               WebLanServer server = manager.server;
               if (server != null) {
                  server.sendTextFrame(json, null);
               }
            }
      }

      return W50.a;
   }
}
