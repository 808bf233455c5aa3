package com.welnozo.keep.obfuscated;

import java.util.UUID;

/**
 * WebLanServer events for the sync manager. Kind 0 a page connected and 1 one left: the page count
 * is recounted on the manager's worker (a leaving page may ask for a snapshot again). Kind 2 is
 * the body of POST /api/stateUpdate, handled like a stateUpdate message from no particular page.
 */
public final class ServerEventHandler implements EventCallback {
    public final WebSyncManager manager;
    public final WebLanServer server;
    public final int kind;

    public ServerEventHandler(WebSyncManager manager, WebLanServer server, int kind) {
        this.manager = manager;
        this.server = server;
        this.kind = kind;
    }

    @Override
    public final void invoke(Object value) {
        WebSyncManager manager = this.manager;
        WebLanServer server = this.server;
        switch (this.kind) {
            case 0:
                manager.executor.execute(new ServerStartTask(manager, server, 0));
                return;
            case 1:
                manager.snapshotRequestIds.remove((UUID) value);
                manager.executor.execute(new ServerStartTask(manager, server, 1));
                return;
            default:
                String body = (String) value;
                manager.runOnExecutor(() -> WebSyncManager.handleClientMessage(manager, server, body, null));
                return;
        }
    }
}
