/*
 * One-argument callback whose behaviour is chosen by kind. Kinds 0 and 1 take a UUID, check that
 * it is non-null, and post a ServerStartTask tagged with the same kind to the WebSyncManager's
 * main handler, so that task runs on the handler's thread. Any other kind takes non-null text and
 * passes an ActionCallback2 built with 6 and that text to the manager's executor.
 */
package com.welnozo.keep.obfuscated;

import android.os.Handler;

import java.util.UUID;

public final class HostCallback extends LambdaBase implements Callback2 {
    public final int kind;
    public final WebSyncManager host;
    public final WebLanServer listener;

    public HostCallback(WebSyncManager webSyncManager, WebLanServer webLanServer, int kind) {
        super(1);
        this.kind = kind;
        this.host = webSyncManager;
        this.listener = webLanServer;
    }

    @Override // com.welnozo.keep.obfuscated.Callback2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The UUID is only null-checked; its value is not passed on to the posted task.
                RuntimeChecks.checkNotNullParameter((UUID) obj, "<anonymous parameter 0>");
                WebSyncManager webSyncManager = this.host;
                Handler mainHandler = webSyncManager.mainHandler;
                mainHandler.post(new ServerStartTask(webSyncManager, this.listener, 0));
                return UnitValue.INSTANCE;
            }
            case 1: {
                RuntimeChecks.checkNotNullParameter((UUID) obj, "it");
                WebSyncManager webSyncManager2 = this.host;
                Handler mainHandler2 = webSyncManager2.mainHandler;
                mainHandler2.post(new ServerStartTask(webSyncManager2, this.listener, 1));
                return UnitValue.INSTANCE;
            }
            default: {
                // The cast expects a String for every kind except 0 and 1; any other argument type
                // throws ClassCastException here.
                String text = (String) obj;
                RuntimeChecks.checkNotNullParameter(text, "text");
                this.host.runOnExecutor(new ActionCallback2(this.host, this.listener, 6, text));
                return UnitValue.INSTANCE;
            }
        }
    }
}
