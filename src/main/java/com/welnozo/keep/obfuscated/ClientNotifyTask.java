/*
 * Runnable that performs one of two per-client actions on a WebLanServer, chosen by kind. Kind 0
 * forwards the client id to the server's onConnect callback when one is set. Any other kind looks
 * the client up in owner.clients and, if its connection has started and is not closed, sends it a
 * single control frame through sendBytes.
 */
package com.welnozo.keep.obfuscated;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class ClientNotifyTask implements Runnable
{
    /**
     * 0 selects the connect notification; every other value selects the control frame.
     */
    public final int kind;
    public final WebLanServer owner;
    public final UUID clientId;

    public ClientNotifyTask(final WebLanServer owner, final UUID clientId, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.clientId = clientId;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final WebLanServer owner = this.owner;
        final UUID clientId = this.clientId;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((Object)owner, "this$0");
                Intrinsics.checkNotNullParameter((Object)clientId, "$clientId");
                final EventCallback onConnect = owner.onConnect;
                // With no onConnect callback set, the task does nothing.
                if (onConnect != null) {
                    onConnect.invoke((Object)clientId);
                    return;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter((Object)owner, "this$0");
                Intrinsics.checkNotNullParameter((Object)clientId, "$clientId");
                final ClientConnection connection = (ClientConnection)owner.clients.get(clientId);
                // The client may have left the map before this task runs; then nothing is sent.
                if (connection == null) {
                    return;
                }
                if (connection.started && !connection.closed) {
                    // Under the WebSocket standard opcode 0xA is a pong, so this sends an
                    // unsolicited pong; writeLength encodes the zero length after the first byte.
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // 0x8A: final frame, opcode 0xA, empty payload
                    byteArrayOutputStream.write(138);
                    WebSocketFrames.writeLength(byteArrayOutputStream, 0);
                    final byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue((Object)byteArray, "toByteArray(...)");
                    owner.sendBytes(connection, byteArray);
                    return;
                }
                break;
            }
        }
    }
}
