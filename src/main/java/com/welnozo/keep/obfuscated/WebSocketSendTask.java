/*
 * A Runnable that performs one of two websocket actions for WebLanServer, chosen by mode. Mode 0
 * sends a text frame to a single client. Any other mode passes an incoming message to the server's
 * listener. The server, client id and message are captured at construction and read when the task
 * runs.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.UUID;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WebSocketSendTask implements Runnable {
    public final int mode;
    public final WebLanServer owner;
    public final UUID clientId;
    public final String message;

    public WebSocketSendTask(WebLanServer webLanServer, UUID uuid, String str, int i) {
        this.mode = i;
        this.owner = webLanServer;
        this.clientId = uuid;
        this.message = str;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Sends the message to one connected websocket client.
                WebLanServer webLanServer = this.owner;
                Intrinsics.checkNotNullParameter(webLanServer, "this$0");
                UUID id = this.clientId;
                Intrinsics.checkNotNullParameter(id, "$to");
                String payload = this.message;
                // Looks the client up by id in the server's client map; an unknown id is logged as
                // a warning and skipped rather than raised as an error.
                ClientConnection client = (ClientConnection) webLanServer.clients.get(id);
                if (client == null) {
                    Log.w("WebLan", "send ignored: client " + id + " not found");
                } else if (client.started && !client.closed) {
                    // The payload is wrapped as a websocket text frame before being written to the
                    // client.
                    webLanServer.sendBytes(client, WebSocketFrames.textFrame(payload));
                } else {
                    Log.w("WebLan", "send ignored: client " + id + " is not active websocket");
                }
                return;
            }
            default: {
                // Hands a message received from a client to the registered listener.
                WebLanServer webLanServer = this.owner;
                Intrinsics.checkNotNullParameter(webLanServer, "this$0");
                UUID id = this.clientId;
                Intrinsics.checkNotNullParameter(id, "$clientId");
                String payload = this.message;
                Function2 onMessage = webLanServer.listener;
                // With no listener registered, the message is dropped without logging.
                if (onMessage != null) {
                    onMessage.invoke(id, payload);
                }
                return;
            }
        }
    }
}
