/*
 * Turns JmDNS discovery events into peer updates on a shared NameCallback. When a service is
 * added, it asks JmDNS to resolve it. When resolved, it picks a host and reads the TXT fields into
 * a ResolvedLanService that it adds to the peer set and reports. Removal finds the same peer id by
 * a chain of fallbacks, then drops it and reports it. All three methods log under the BeadArtLan
 * tag.
 */
package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.util.Log;

import java.net.Inet4Address;
import java.util.Set;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

public final class JmdnsServiceListener implements ServiceListener {
    /**
     * Shared with the caller: its jmdns handle, peers set and the two callbacks are read or
     * changed by every event.
     */
    public final NameCallback manager;

    public JmdnsServiceListener(NameCallback mdnsLanManager) {
        this.manager = mdnsLanManager;
    }

    @Override // javax.jmdns.ServiceListener
    public final void serviceAdded(ServiceEvent serviceEvent) {
        Intrinsics.checkNotNullParameter(serviceEvent, "event");
        // Checks a freshly built, never-null message; logging follows on the next line.
        Intrinsics.checkNotNullParameter("JmDNS serviceAdded name=" + serviceEvent.getName() + " type=" + serviceEvent.getType(), "message");
        Log.i("BeadArtLan", "JmDNS serviceAdded name=" + serviceEvent.getName() + " type=" + serviceEvent.getType());
        JmDNS jmdns = this.manager.jmdns;
        // With no JmDNS handle yet, the added service is only logged, not resolved.
        if (jmdns != null) {
            // Asks for a resolve with persistent set to true and an 8000 ms timeout; the answer
            // arrives later through serviceResolved.
            jmdns.requestServiceInfo(serviceEvent.getType(), serviceEvent.getName(), true, 8000L);
        }
    }

    @Override // javax.jmdns.ServiceListener
    public final void serviceRemoved(ServiceEvent serviceEvent) {
        Intrinsics.checkNotNullParameter(serviceEvent, "event");
        Intrinsics.checkNotNullParameter("JmDNS serviceRemoved name=" + serviceEvent.getName(), "message");
        Log.i("BeadArtLan", "JmDNS serviceRemoved name=" + serviceEvent.getName());
        // The id is derived in the same order as serviceResolved: TXT "peer", then TXT "_d",
        // then the id parsed from the service name, then the name's hashCode.
        BeadId parseBeadId = LanServiceNames.parseBeadId(serviceEvent.getName());
        // Without info, the TXT lookups are skipped and the id parsed from the name is used.
        ServiceInfo serviceInfo = serviceEvent.getInfo();
        String peerId = parseBeadId.peerId;
        if (serviceInfo != null) {
            String propertyString = serviceInfo.getPropertyString("peer");
            // A blank "peer" counts as missing, so "_d" is tried.
            if (propertyString == null || StringsKt.isBlank(propertyString)) {
                propertyString = serviceInfo.getPropertyString("_d");
            }
            if (propertyString != null) {
                // A blank "_d" also falls back to the parsed id.
                peerId = StringsKt.isBlank(propertyString) ? null : propertyString;
                if (peerId == null) {
                    peerId = parseBeadId.peerId;
                }
            } else {
                peerId = parseBeadId.peerId;
            }
        }
        // Built the same way as serviceResolved's fallback, so a peer added under this id is
        // removed under it too.
        if (peerId == null || peerId.length() == 0) {
            peerId = "ios-mdns-" + serviceEvent.getName().hashCode();
        }
        // After the step above the id is non-empty, so this only catches ids made of whitespace.
        if (StringsKt.isBlank(peerId)) {
            return;
        }
        NameCallback nameCallback = this.manager;
        // Removing an id that is not in the set is harmless; the removal callback still fires.
        nameCallback.peers.remove(peerId);
        nameCallback.onPeerRemoved.invoke(peerId);
    }

    @Override // javax.jmdns.ServiceListener
    public final void serviceResolved(ServiceEvent serviceEvent) {
        Intrinsics.checkNotNullParameter(serviceEvent, "event");
        ServiceInfo serviceInfo = serviceEvent.getInfo();
        // Without info, nothing can be parsed; the event is dropped with no log.
        if (serviceInfo == null) {
            return;
        }
        String name = serviceInfo.getName();
        int port = serviceInfo.getPort();
        String[] hostAddresses = serviceInfo.getHostAddresses();
        Unit unit = null;
        String joinToString;
        // Joins the host strings with ", " only for the log line; null stays null.
        if (hostAddresses != null) {
            StringBuilder hostsBuilder = new StringBuilder();
            hostsBuilder.append((CharSequence) "");
            int count = 0;
            for (String address : hostAddresses) {
                if (++count > 1) {
                    hostsBuilder.append((CharSequence) ", ");
                }
                hostsBuilder.append(address);
            }
            hostsBuilder.append((CharSequence) "");
            joinToString = hostsBuilder.toString();
        } else {
            joinToString = null;
        }
        String propertyString = serviceInfo.getPropertyString("peer");
        // Only a null "peer" falls back to "_d" here; the value is used just for logging.
        String txtPeer = propertyString == null ? serviceInfo.getPropertyString("_d") : propertyString;
        String resolvedMessage = new StringBuilder("JmDNS serviceResolved name=").append(name).append(" port=").append(port).append(" hosts=")
                .append(joinToString).append(" txtPeer=").append(txtPeer).toString();
        Intrinsics.checkNotNullParameter(resolvedMessage, "message");
        Log.i("BeadArtLan", resolvedMessage);
        final NameCallback nameCallback = this.manager;
        // Throws NullPointerException if manager is null, before any resolve work.
        nameCallback.getClass();
        String name2 = serviceInfo.getName();
        // "bead-" must match case, "beadart" need not: "BeadArt-Room" matches, "Bead-1" does not.
        boolean isBeadService = name2 != null && !StringsKt.isBlank(name2)
                && (StringsKt.startsWith(name2, "bead-", false) || StringsKt.startsWith(name2, "beadart", true));
        String hostAddress;
        resolveHost:
        {
            try {
                Inet4Address[] inet4Addresses = serviceInfo.getInet4Addresses();
                if (inet4Addresses != null && inet4Addresses.length != 0) {
                    hostAddress = inet4Addresses[0].getHostAddress();
                    break resolveHost;
                }
            } catch (Exception ignored) {
            }
            String[] hostAddresses2 = serviceInfo.getHostAddresses();
            if (hostAddresses2 != null && hostAddresses2.length != 0) {
                hostAddress = null;
                // Prefer the first address that is not IPv6.
                for (String str3 : hostAddresses2) {
                    Intrinsics.checkNotNull(str3);
                    if (str3.indexOf(':') < 0) {
                        hostAddress = str3;
                        break;
                    }
                }
                if (hostAddress == null) {
                    hostAddress = hostAddresses2[0];
                }
            } else {
                hostAddress = null;
            }
        }
        ResolvedLanService resolvedLanService;
        if (hostAddress != null) {
            int servicePort = serviceInfo.getPort();
            // A service with no host or a port of 0 or less gets no ResolvedLanService and ends in
            // the parse-failed log.
            if (servicePort > 0) {
                String peerId = AppUtils2.getServiceProperty(serviceInfo, "peer");
                // getServiceProperty results are used as non-null strings; empty is treated as
                // absent, so an empty "peer" falls back to "_d".
                if (peerId.length() == 0) {
                    peerId = AppUtils2.getServiceProperty(serviceInfo, "_d");
                }
                String roomCode = AppUtils2.getServiceProperty(serviceInfo, "code");
                String displayName = AppUtils2.getServiceProperty(serviceInfo, "name");
                String grid = AppUtils2.getServiceProperty(serviceInfo, "grid");
                String brand = AppUtils2.getServiceProperty(serviceInfo, "brand");
                Integer parsedCount = StringsKt.toIntOrNull(AppUtils2.getServiceProperty(serviceInfo, "count"));
                // A missing or non-numeric count becomes 1.
                int count = parsedCount != null ? parsedCount : 1;
                String platform = AppUtils2.getServiceProperty(serviceInfo, "plat");
                if (peerId.length() == 0) {
                    BeadId parseBeadId = LanServiceNames.parseBeadId(serviceInfo.getName());
                    int roomCodeLength = roomCode.length();
                    peerId = parseBeadId.peerId;
                    // The room code parsed from the name only fills an empty TXT code and never
                    // overrides one.
                    if (roomCodeLength == 0) {
                        roomCode = parseBeadId.code;
                    }
                }
                if (peerId.length() == 0) {
                    // Last-resort id from the name's hashCode; a negative hash yields an id like
                    // "ios-mdns--123".
                    peerId = "ios-mdns-" + serviceInfo.getName().hashCode();
                    if (isBeadService) {
                        Intrinsics.checkNotNullParameter("JmDNS no peer in TXT, fallback wirePeer=" + peerId, "message");
                        Log.w("BeadArtLan", "JmDNS no peer in TXT, fallback wirePeer=" + peerId);
                    } else {
                        Intrinsics.checkNotNullParameter("JmDNS provisional MPC peer=" + peerId + " name=" + serviceInfo.getName(), "message");
                        Log.d("BeadArtLan", "JmDNS provisional MPC peer=" + peerId + " name=" + serviceInfo.getName());
                    }
                }
                // Services with neither a room code nor a bead-style name are skipped.
                if (roomCode.length() != 0 || isBeadService) {
                    if (displayName.length() == 0) {
                        // Display name falls back to the room code, then to the service name, only
                        // when TXT "name" is empty.
                        if (roomCode.length() == 0) {
                            displayName = serviceInfo.getName();
                        } else {
                            displayName = roomCode;
                        }
                    }
                    String serviceName = serviceInfo.getName();
                    String server = serviceInfo.getServer();
                    // Trailing dots are trimmed: "host.local." becomes "host.local".
                    String serverHost = server != null ? StringsKt.trimEnd(server, new char[]{'.'}).toString() : null;
                    // Clamps the count to at least 1, so a TXT count of 0 or -3 becomes 1.
                    int serviceCount = count < 1 ? 1 : count;
                    resolvedLanService = new ResolvedLanService(serviceName, hostAddress, serverHost, servicePort, peerId, roomCode, displayName, grid, brand, serviceCount, platform, isBeadService);
                } else {
                    Intrinsics.checkNotNullParameter("JmDNS skip no room code name=" + serviceInfo.getName(), "message");
                    Log.d("BeadArtLan", "JmDNS skip no room code name=" + serviceInfo.getName());
                    resolvedLanService = null;
                }
            } else {
                resolvedLanService = null;
            }
        } else {
            resolvedLanService = null;
        }
        if (resolvedLanService != null) {
            Set peers = nameCallback.peers;
            String resolvedPeerId = resolvedLanService.wirePeerId;
            // A peer already in the set is only logged as duplicate; it is still reported below,
            // so listeners must accept repeats.
            if (!peers.add(resolvedPeerId)) {
                Intrinsics.checkNotNullParameter("JmDNS duplicate peer=" + resolvedPeerId, "message");
                Log.d("BeadArtLan", "JmDNS duplicate peer=" + resolvedPeerId);
            }
            nameCallback.onPeerResolved.invoke(resolvedLanService);
            unit = Unit.INSTANCE;
        }
        // Also logged for skipped services and for missing host or port, so a skip logs twice.
        if (unit == null) {
            Intrinsics.checkNotNullParameter("JmDNS parse failed name=" + serviceInfo.getName(), "message");
            Log.w("BeadArtLan", "JmDNS parse failed name=" + serviceInfo.getName());
        }
    }
}
