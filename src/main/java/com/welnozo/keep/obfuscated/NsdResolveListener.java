/*
 * Receives NsdManager's outcome for one resolve attempt started by LanDiscoveryManager; each
 * listener instance carries a fixed attempt number. Either outcome first drops the owner's
 * resolvedPeers entries whose keys begin with the service name followed by '|'. A failure logs a
 * warning and reports bead-looking service names to the owner's probeListener. While attempt is
 * below 3, it also posts a new resolve on the owner's main handler with attempt+1 after a growing
 * delay. A success reads host, port and TXT attributes, builds a DiscoveredRoom and hands it to
 * owner.upsertPeer; a missing host or a non-positive port only logs a warning.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class NsdResolveListener implements NsdManager.ResolveListener {
    /**
     * Number of this resolve try; no retry is scheduled once it reaches 3.
     */
    public final int attempt;
    public final LanDiscoveryManager owner;

    public NsdResolveListener(int attempt, LanDiscoveryManager owner) {
        this.attempt = attempt;
        this.owner = owner;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
        String msg = "NSD resolve failed name=" + (nsdServiceInfo != null ? nsdServiceInfo.getServiceName() : null) + " code=" + errorCode + " retry=" + this.attempt;
        Intrinsics.checkNotNullParameter(msg, "message");
        Log.w("BeadArtLan", msg);
        final LanDiscoveryManager owner = this.owner;
        // keySet is a live view of the map, so removing keys through it removes the matching
        // entries from resolvedPeers.
        Set keys = ((AbstractMap) owner.resolvedPeers).keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        removeResolveKeys(keys, nsdServiceInfo);
        final String name = nsdServiceInfo != null ? nsdServiceInfo.getServiceName() : null;
        String nonNullName = name != null ? name : "";
        // A name counts as a bead service when it is non-blank and starts with "bead-"
        // (case-sensitive) or "beadart" (any case). "BeadArt-7" matches; "Bead-7" does not.
        if (!StringsKt.isBlank(nonNullName) && (StringsKt.startsWith(nonNullName, "bead-", false) || StringsKt.startsWith(nonNullName, "beadart", true))) {
            Function1 listener = owner.probeListener;
            if (listener != null) {
                // Reported as a one-element list, whether or not a retry follows.
                listener.invoke(Collections.singletonList(nonNullName));
            }
        }
        if (this.attempt < 3 && nsdServiceInfo != null) {
            // Services that look like ours are retried a little sooner.
            long delay = (this.attempt + 1) * (!StringsKt.isBlank(nonNullName) && (StringsKt.startsWith(nonNullName, "bead-", false) || StringsKt.startsWith(nonNullName, "beadart", true)) ? 400L : 500L);
            int nextAttempt = this.attempt + 1;
            // The retry is handed the same NsdServiceInfo and the next attempt number, and runs on
            // the main handler's thread.
            owner.mainHandler.postDelayed(() -> LanDiscoveryManager.resolveService(owner, nsdServiceInfo, nextAttempt), delay);
        }
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "info");
        final LanDiscoveryManager owner = this.owner;
        Set keys = ((AbstractMap) owner.resolvedPeers).keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        removeResolveKeys(keys, nsdServiceInfo);
        String name = nsdServiceInfo.getServiceName();
        int port = nsdServiceInfo.getPort();
        InetAddress host = nsdServiceInfo.getHost();
        String hostIp = host != null ? host.getHostAddress() : null;
        Map attributes = nsdServiceInfo.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "getAttributes(...)");
        String txtPreview = attributes.isEmpty() ? "(empty)" : attributes.keySet().toString();
        String msg = "NSD resolved name=" + name + " port=" + port + " host=" + hostIp + " txt=" + txtPreview;
        Intrinsics.checkNotNullParameter(msg, "message");
        Log.i("BeadArtLan", msg);
        String nonNullName = nsdServiceInfo.getServiceName();
        if (nonNullName == null) {
            nonNullName = "";
        }
        // Uses the same name rule as onResolveFailed; the result is stored on the room as a flag.
        boolean isBeadArt = !StringsKt.isBlank(nonNullName) && (StringsKt.startsWith(nonNullName, "bead-", false) || StringsKt.startsWith(nonNullName, "beadart", true));
        InetAddress inetHost = nsdServiceInfo.getHost();
        String host2 = null;
        // IPv4 and other addresses both yield getHostAddress text. Only a null host or null
        // address text leaves the room unbuilt.
        if (inetHost == null) {
            host2 = null;
        } else if (!(inetHost instanceof Inet4Address)) {
            host2 = inetHost.getHostAddress();
            if (host2 != null && !StringsKt.isBlank(host2)) {
            }
        } else {
            host2 = ((Inet4Address) inetHost).getHostAddress();
        }
        String inetHost2 = host2;
        DiscoveredRoom roomDraft = null;
        if (inetHost2 == null) {
            String noHostMsg = "parseResolved: no host name=" + nonNullName;
            Intrinsics.checkNotNullParameter(noHostMsg, "message");
            Log.w("BeadArtLan", noHostMsg);
        } else {
            int port2 = nsdServiceInfo.getPort();
            // Port 0 or a negative port gives no usable endpoint, so no room is built.
            if (port2 <= 0) {
                String badPortMsg = "parseResolved: bad port name=" + nsdServiceInfo.getServiceName();
                Intrinsics.checkNotNullParameter(badPortMsg, "message");
                Log.w("BeadArtLan", badPortMsg);
            } else {
                Map text = nsdServiceInfo.getAttributes();
                Intrinsics.checkNotNull(text);
                // An empty TXT value is treated as absent, so an empty "peer" falls back to the
                // "_d" key.
                String wirePeerRaw = LanServiceNames.getDecodedValueIgnoreCase("peer", text);
                if (wirePeerRaw.length() == 0) {
                    wirePeerRaw = LanServiceNames.getDecodedValueIgnoreCase("_d", text);
                }
                String lanCodeRaw = LanServiceNames.getDecodedValueIgnoreCase("code", text);
                final String lanNameRaw = LanServiceNames.getDecodedValueIgnoreCase("name", text);
                final String lanGrid = LanServiceNames.getDecodedValueIgnoreCase("grid", text);
                final String lanBrandRaw = LanServiceNames.getDecodedValueIgnoreCase("brand", text);
                final String lanCount = LanServiceNames.getDecodedValueIgnoreCase("count", text);
                Integer parsedCount = StringsKt.toIntOrNull(lanCount);
                // count falls back to 1 when it is not an integer and is later raised to at least
                // 1: "0" and "x" both give 1, while "4" gives 4.
                int lanCountInt = parsedCount != null ? parsedCount.intValue() : 1;
                // With still no peer id, it is parsed from the service name, which also supplies
                // the code when the TXT code was empty.
                if (wirePeerRaw.length() == 0) {
                    BeadId parsed = LanServiceNames.parseBeadId(nsdServiceInfo.getServiceName());
                    if (lanCodeRaw.length() == 0) {
                        lanCodeRaw = parsed.code;
                    }
                    wirePeerRaw = parsed.peerId;
                    String logMsg = "parseResolved: peer from serviceName wirePeer=" + wirePeerRaw + " code=" + lanCodeRaw;
                    Intrinsics.checkNotNullParameter(logMsg, "message");
                    Log.d("BeadArtLan", logMsg);
                }
                if (wirePeerRaw.length() == 0) {
                    String hostToken = inetHost2.replace('.', '-');
                    wirePeerRaw = "ios-host-" + hostToken;
                    String logMsg2 = "parseResolved: fallback wirePeer=" + wirePeerRaw + " from host";
                    Intrinsics.checkNotNullParameter(logMsg2, "message");
                    Log.w("BeadArtLan", logMsg2);
                }
                final String serviceName2 = nsdServiceInfo.getServiceName();
                // Display name is the TXT name, else the code, else the service name, else empty;
                // it fills two fields of the room.
                final String fillCode2 = (lanNameRaw.length() == 0)
                        ? ((lanCodeRaw.length() == 0) ? (serviceName2 != null ? serviceName2 : "") : lanCodeRaw)
                        : lanNameRaw;
                char[] hostNameChars = {'.'};
                InetAddress hostInfo = nsdServiceInfo.getHost();
                String domain;
                String hostName = hostInfo != null ? hostInfo.getHostName() : null;
                if (hostName == null) {
                    domain = null;
                } else {
                    // Trailing dots are dropped, so "host.local." becomes "host.local".
                    domain = StringsKt.trimEnd(hostName, hostNameChars).toString();
                }
                String lanServiceDomain = domain;
                // The room id is the peer id prefixed with "lan:", and the same peer id is also
                // stored on its own.
                roomDraft = new DiscoveredRoom(
                        "lan:" + wirePeerRaw,
                        fillCode2,
                        lanCodeRaw,
                        fillCode2,
                        lanGrid,
                        lanBrandRaw,
                        lanCountInt >= 1 ? lanCountInt : 1,
                        RoomSource.LAN,
                        inetHost2,
                        port2,
                        wirePeerRaw,
                        lanServiceDomain,
                        isBeadArt,
                        nonNullName);
            }
        }
        DiscoveredRoom room = roomDraft;
        if (room == null) {
            String parseFailedMsg = "NSD parse room failed name=" + nsdServiceInfo.getServiceName();
            Intrinsics.checkNotNullParameter(parseFailedMsg, "message");
            Log.w("BeadArtLan", parseFailedMsg);
            return;
        }
        // The room reaches the owner tagged "NSD" as its discovery path.
        owner.upsertPeer(room, "NSD");
    }

    /** The resolve of this service is over (resolved or failed), so its "name|type" keys are dropped. */
    private static void removeResolveKeys(Set keys, NsdServiceInfo nsdServiceInfo) {
        // Nothing is removed when the service info or its name is null.
        String name = nsdServiceInfo != null ? nsdServiceInfo.getServiceName() : null;
        if (name == null) {
            return;
        }
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            if (StringsKt.startsWith((String) it.next(), name + "|", false)) {
                it.remove();
            }
        }
    }
}
