/*
 * Runnable holding a WebSyncManager and a WebLanServer; running it checks both are non-null and
 * passes them to WebSyncManager.updateClientCount. Both branches of the switch on kind do
 * identical work, so any int gives the same behavior.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class ServerStartTask implements Runnable {
    public final int kind;
    public final WebSyncManager manager;
    public final WebLanServer server;

    public ServerStartTask(WebSyncManager webSyncManager, WebLanServer webLanServer, int i) {
        this.kind = i;
        this.manager = webSyncManager;
        this.server = webLanServer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebSyncManager this$0 = this.manager;
                // A null captured value throws here, naming it in the message, before the update
                // runs.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                WebLanServer newServer = this.server;
                Intrinsics.checkNotNullParameter(newServer, "$newServer");
                WebSyncManager.updateClientCount(this$0, newServer);
                return;
            default:
                WebSyncManager webSyncManager = this.manager;
                Intrinsics.checkNotNullParameter(webSyncManager, "this$0");
                WebLanServer newServer2 = this.server;
                Intrinsics.checkNotNullParameter(newServer2, "$newServer");
                WebSyncManager.updateClientCount(webSyncManager, newServer2);
                return;
        }
    }
}
