/*
 * Opens a TCP socket to a discovered room on a fixed port by trying at most two distinct hosts in
 * order, then reports the outcome. On success the socket goes to the manager's startConnection
 * under the endpoint id. Either way, the manager's optional event sink and the callback are told
 * whether it worked.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs on the manager's IO scope and opens a TCP connection to a discovered room. It tries the room's host name
 * first and the fallback host second.
 */
public final class LanConnectJob {

    public final LanDiscoveryManager manager;

    public final String fallbackHost;

    public final DiscoveredRoom room;

    public final int port;

    public final String endpointId;

    public final Function1 callback;

    public LanConnectJob(LanDiscoveryManager lanDiscoveryManager, String fallbackHost, DiscoveredRoom discoveredRoom, int port, String endpointId, Function1 callback, Object continuation) {
        this.manager = lanDiscoveryManager;
        this.fallbackHost = fallbackHost;
        this.room = discoveredRoom;
        this.port = port;
        this.endpointId = endpointId;
        this.callback = callback;
    }

    public final void run() {
        String[] strArr = new String[2];
        DiscoveredRoom discoveredRoom = this.room;
        LanDiscoveryManager lanDiscoveryManager = this.manager;
        // Throws NullPointerException here if manager is null, before any connection attempt.
        lanDiscoveryManager.getClass();
        strArr[0] = discoveredRoom.hostName;
        strArr[1] = this.fallbackHost;
        // LinkedHashSet keeps hostName ahead of fallbackHost and drops a duplicate, so equal
        // values give one attempt, not two. If both are null or empty, no attempt is made and the
        // failure path runs.
        LinkedHashSet targets = new LinkedHashSet();
        for (String candidate : strArr) {
            // A room without a resolved host name leaves that slot empty.
            if (candidate != null && candidate.length() != 0) {
                targets.add(candidate);
            }
        }
        Iterator it = targets.iterator();
        int i3 = this.port;
        Socket socket = null;
        // Try each distinct host in turn until one accepts the TCP connection.
        while (it.hasNext()) {
            String target = (String) it.next();
            try {
                Socket socket2 = new Socket();
                // Targets containing a colon, such as IPv6 literals, go straight to
                // InetSocketAddress. Others are resolved with InetAddress.getByName first, so a
                // lookup failure is caught like a refused connection. Each attempt waits up to
                // 10000 ms.
                socket2.connect(target.contains(":") ? new InetSocketAddress(target, i3) : new InetSocketAddress(InetAddress.getByName(target), i3), 10000);
                socket = socket2;
                Log.i("BeadArtLan", "TCP connected via " + target + ":" + i3);
                break;
            } catch (Exception e) {
                Log.w("BeadArtLan", "TCP connect failed target=" + target + ":" + i3, e);
            }
        }
        String str4 = this.endpointId;
        if (socket != null) {
            lanDiscoveryManager.startConnection(socket, str4);
            String message2 = "LAN payload path ready endpoint=" + str4;
            Intrinsics.checkNotNullParameter(message2, "message");
            Log.i("BeadArtLan", message2);
            // The sink receives the endpoint id, whether the connection succeeded, and a third
            // flag that is TRUE on both paths.
            Function3 eventSink2 = lanDiscoveryManager.eventSink;
            if (eventSink2 != null) {
                eventSink2.invoke(str4, Boolean.TRUE, Boolean.TRUE);
            }
            this.callback.invoke(Boolean.TRUE);
        } else {
            String message = "connect failed " + this.fallbackHost + ":" + i3 + " hostName=" + discoveredRoom.hostName;
            Intrinsics.checkNotNullParameter(message, "message");
            Log.e("BeadArtLan", message);
            Function3 eventSink = lanDiscoveryManager.eventSink;
            if (eventSink != null) {
                eventSink.invoke(str4, Boolean.FALSE, Boolean.TRUE);
            }
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
