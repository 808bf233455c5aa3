package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;

/**
 * Coroutine body that opens a TCP connection to a discovered room. It tries the room's host name
 * first and the fallback host second.
 */
public final class LanConnectJob extends SuspendLambda implements SuspendFunction2 {

    public final LanDiscoveryManager manager;

    public final String fallbackHost;

    public final DiscoveredRoom room;

    public final int port;

    public final String endpointId;

    public final LambdaBase callback;

    public LanConnectJob(LanDiscoveryManager lanDiscoveryManager, String fallbackHost, DiscoveredRoom discoveredRoom, int port, String endpointId, Callback2 callback, Continuation continuation) {
        super(2, continuation);
        this.manager = lanDiscoveryManager;
        this.fallbackHost = fallbackHost;
        this.room = discoveredRoom;
        this.port = port;
        this.endpointId = endpointId;
        this.callback = (LambdaBase) callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LanConnectJob(this.manager, this.fallbackHost, this.room, this.port, this.endpointId, (Callback2) this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The whole connect sequence runs on the caller before this returns. The result is always
        // Unit; success or failure is reported only through the event sink and the callback.
        LanConnectJob job = (LanConnectJob) create((CoroutineHost) obj, (Continuation) obj2);
        job.invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Utf8CodecUtils.throwIfFailure(obj);
        String[] strArr = new String[2];
        DiscoveredRoom discoveredRoom = this.room;
        LanDiscoveryManager lanDiscoveryManager = this.manager;
        // Throws NullPointerException here if the manager is null, before any host is tried.
        lanDiscoveryManager.getClass();
        strArr[0] = discoveredRoom.hostName;
        strArr[1] = this.fallbackHost;
        // Duplicates collapse, so if the host name equals the fallback host only one attempt is
        // made.
        Iterator it = ListUtils.toList(ListUtils.distinct(ArrayUtils.asList(strArr))).iterator();
        int i3 = this.port;
        Socket socket = null;
        // Try each distinct host in turn until one accepts the TCP connection.
        while (it.hasNext()) {
            String target = (String) it.next();
            try {
                Socket socket2 = new Socket();
                // Each attempt waits up to 10000 ms, so two unreachable hosts can block for about
                // 20 s. Targets containing ':' go through InetSocketAddress(String, int); others
                // are resolved with InetAddress.getByName first, and a lookup failure is caught
                // like a connect failure.
                socket2.connect(StringUtils.contains(target, ":", false) ? new InetSocketAddress(target, i3) : new InetSocketAddress(InetAddress.getByName(target), i3), 10000);
                socket = socket2;
                Log.i("BeadArtLan", "TCP connected via " + target + ":" + i3);
                break;
            } catch (Exception e) {
                Log.w("BeadArtLan", "TCP connect failed target=" + target + ":" + i3, e);
            }
        }
        String str4 = this.endpointId;
        if (socket != null) {
            // The socket is attached before the event sink and the callback hear of success, so
            // they can use the payload path at once.
            lanDiscoveryManager.attachSocket(socket, str4);
            String message2 = "LAN payload path ready endpoint=" + str4;
            Intrinsics.checkNotNullParameter(message2, "message");
            Log.i("BeadArtLan", message2);
            EventSink eventSink2 = lanDiscoveryManager.eventSink;
            if (eventSink2 != null) {
                eventSink2.invoke(str4, Boolean.TRUE, Boolean.TRUE);
            }
            ((Callback2) this.callback).invoke(Boolean.TRUE);
        } else {
            // Names both hosts because every candidate failed.
            String message = "connect failed " + this.fallbackHost + ":" + i3 + " hostName=" + discoveredRoom.hostName;
            Intrinsics.checkNotNullParameter(message, "message");
            Log.e("BeadArtLan", message);
            EventSink eventSink = lanDiscoveryManager.eventSink;
            if (eventSink != null) {
                eventSink.invoke(str4, Boolean.FALSE, Boolean.TRUE);
            }
            ((Callback2) this.callback).invoke(Boolean.FALSE);
        }
        return UnitValue.INSTANCE;
    }
}
