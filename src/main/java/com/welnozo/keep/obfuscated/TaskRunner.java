/*
 * Runnable carrying three captured objects and running one of four tasks chosen by kind: a
 * discovery-start timeout, a deferred NSD service registration, publishing state to WebSyncManager
 * observables, or broadcasting a byte frame to a WebLanServer's clients. Each branch casts first,
 * second and third to the types its task needs, so the constructor arguments must match the kind
 * or a ClassCastException follows.
 */
package com.welnozo.keep.obfuscated;

import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class TaskRunner implements Runnable {
    /**
     * 0 is the timeout, 1 the registration, 2 the state publish; any other value broadcasts.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunner(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Flag flag = (Flag) this.first;
                Flag flag2 = (Flag) this.second;
                BooleanCallbackB booleanCallbackB = (BooleanCallbackB) this.third;
                // Acts only while the first flag is false, and sets it before invoking the
                // callback with the second flag's value, so a second run of this timeout does
                // nothing.
                if (!flag.value) {
                    String message = "discovery start timeout, jmdns=" + flag2.value;
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.w("BeadArtLan", message);
                    flag.value = true;
                    booleanCallbackB.invoke(Boolean.valueOf(flag2.value));
                    return;
                }
                return;
            case 1:
                LanDiscoveryManager this$0 = (LanDiscoveryManager) this.first;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                NsdServiceInfo info = (NsdServiceInfo) this.second;
                Intrinsics.checkNotNullParameter(info, "$info");
                NsdRegistrationListener listener = (NsdRegistrationListener) this.third;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                // Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
                this$0.nsdManager.registerService(info, 1, listener);
                return;
            case 2:
                WebSyncManager webSyncManager = (WebSyncManager) this.first;
                StrokeDeltaPayload delta = (StrokeDeltaPayload) this.second;
                PixelArtProject project = (PixelArtProject) this.third;
                // Stores delta, sets ready to false and stores project, then raises portState by
                // one from its current value, e.g. 4 becomes 5.
                webSyncManager.sessionState.updateState(null, delta);
                webSyncManager.readyState.updateState(null, Boolean.FALSE);
                webSyncManager.urlState.updateState(null, project);
                ObservableValue portState = webSyncManager.portState;
                portState.updateState(null, Integer.valueOf(((Number) portState.getValue()).intValue() + 1));
                return;
            default:
                WebLanServer server = (WebLanServer) this.first;
                Intrinsics.checkNotNullParameter(server, "this$0");
                byte[] frame = (byte[]) this.third;
                // second holds the sender's UUID here; a client must be started as well as not
                // closed to get the frame.
                Iterator it = server.clients.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    UUID uuid = (UUID) entry.getKey();
                    ClientConnection connection = (ClientConnection) entry.getValue();
                    // forward to every open client except the sender
                    if (connection.started && !connection.closed && !Intrinsics.areEqual(uuid, (UUID) this.second)) {
                        server.sendBytes(connection, frame);
                    }
                }
                return;
        }
    }
}
