/*
 * A one-argument callback for LAN discovery events, with kind choosing the event. Kind 0 turns a
 * resolved service into a DiscoveredRoom, logs it, and adds or updates it in the discovery
 * manager. Any other kind removes the peer whose name it is given. Both paths label the change
 * with the source "JmDNS".
 */
package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

public final class LanServiceResolver implements Function1<Object, Unit> {
    public final int kind;
    public final LanDiscoveryManager discovery;

    public LanServiceResolver(int i, LanDiscoveryManager lanDiscoveryManager) {
        this.kind = i;
        this.discovery = lanDiscoveryManager;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ResolvedLanService svc = (ResolvedLanService) obj;
                Intrinsics.checkNotNullParameter(svc, "svc");
                LanDiscoveryManager manager = this.discovery;
                // Room ids get a "lan:" prefix; for example, peer abc123 becomes "lan:abc123". The
                // unprefixed wirePeerId is also stored in the room. projectName fills two fields
                // of the room.
                String id = "lan:" + svc.wirePeerId;
                DiscoveredRoom room = new DiscoveredRoom(id, svc.projectName, svc.roomCode, svc.projectName, svc.gridSize, svc.brandName, svc.memberCount, RoomSource.LAN, svc.hostAddress, svc.port, svc.wirePeerId, svc.hostName, svc.lanTcpVerified, svc.serviceName);
                
                StringBuilder sb = new StringBuilder("[JmDNS] resolved ").append(svc.projectName).append(" code=");
                sb.append(svc.roomCode);
                sb.append(" ");
                sb.append(svc.hostAddress);
                sb.append(":");
                sb.append(svc.port);
                sb.append(" plat=");
                sb.append(svc.platform);
                sb.append(" peer=");
                sb.append(svc.wirePeerId);
                String message = sb.toString();
                Intrinsics.checkNotNullParameter(message, "message");
                // The log line is written at info level under the BeadArtLan tag before the
                // upsert.
                Log.i("BeadArtLan", message);
                manager.upsertPeer(room, "JmDNS");
                return Unit.INSTANCE;
            default:
                // In this branch the argument is a peer name String, not a resolved service.
                String instanceName = (String) obj;
                Intrinsics.checkNotNullParameter(instanceName, "peer");
                LanDiscoveryManager.removePeer(this.discovery, instanceName, "JmDNS");
                return Unit.INSTANCE;
        }
    }
}
