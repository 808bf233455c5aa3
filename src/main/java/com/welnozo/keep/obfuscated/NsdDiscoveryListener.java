/*
 * Android NSD discovery callback for the LAN peer search. It logs each event and keeps a shared
 * running flag in step with discovery start and start failure, passing both outcomes to
 * LanDiscoveryManager.notifyIfDiscoveryReady along with the start and stop flags and the callback.
 * Found services are filtered by type and name, reported to the manager's probe listener, stored
 * once per name and type in resolvedPeers, and resolved through the manager's main handler. Lost
 * services remove the matching peer from the manager.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.Map;

public final class NsdDiscoveryListener implements NsdManager.DiscoveryListener {
    public final ReadyFlag runningFlag;
    public final ReadyFlag startTask;
    public final ReadyFlag stopTask;
    public final Function1 scope;
    public final LanDiscoveryManager manager;

    public NsdDiscoveryListener(ReadyFlag flag, ReadyFlag flag2, ReadyFlag flag3, Function1 booleanCallbackB, LanDiscoveryManager lanDiscoveryManager) {
        this.runningFlag = flag;
        this.startTask = flag2;
        this.stopTask = flag3;
        this.scope = booleanCallbackB;
        this.manager = lanDiscoveryManager;
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStarted(String str) {
        Intrinsics.checkNotNullParameter(str, "serviceType");
        String str2 = "NSD discovery started type=" + str;
        Intrinsics.checkNotNullParameter(str2, "message");
        Log.i("BeadArtLan", str2);
        ReadyFlag flag = this.runningFlag;
        // The flag is set before notifying, so notifyIfDiscoveryReady sees discovery as running.
        flag.value = true;
        LanDiscoveryManager.notifyIfDiscoveryReady(this.startTask, flag, this.stopTask, this.scope);
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStopped(String str) {
        Intrinsics.checkNotNullParameter(str, "serviceType");
        String str2 = "NSD discovery stopped type=" + str;
        Intrinsics.checkNotNullParameter(str2, "message");
        Log.i("BeadArtLan", str2);
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "serviceInfo");
        String serviceName = nsdServiceInfo.getServiceName();
        // A null name or type becomes an empty string, so the checks and the map key below never
        // see null.
        String str = "";
        if (serviceName == null) {
            serviceName = "";
        }
        String serviceType = nsdServiceInfo.getServiceType();
        if (serviceType != null) {
            str = serviceType;
        }
        String str2 = "NSD onServiceFound name=" + serviceName + " type=" + str;
        Intrinsics.checkNotNullParameter(str2, "message");
        Log.i("BeadArtLan", str2);
        LanDiscoveryManager lanDiscoveryManager = this.manager;
        lanDiscoveryManager.getClass();
        // A type passes when it is non-empty and contains beadart in any case, e.g.
        // _beadart-lan._tcp.; anything else is logged at debug level and dropped before it reaches
        // the manager's state.
        if (str.length() == 0 || ((!StringsKt.contains(str, "beadart-lan", true)) && (!StringsKt.contains(str, "beadart", true)))) {
            String str3 = "NSD skip name=" + serviceName + " type=" + str;
            Intrinsics.checkNotNullParameter(str3, "message");
            Log.d("BeadArtLan", str3);
            return;
        }
        // The probe listener hears about names starting with bead- (exact case) or beadart (any
        // case), one name per call, on every sighting including repeats, and only when a listener
        // is set.
        if (!(serviceName.length() == 0 || (!StringsKt.startsWith(serviceName, "bead-", false) && (!StringsKt.startsWith(serviceName, "beadart", true))))) {
            Function1 probeListener = lanDiscoveryManager.probeListener;
            if (probeListener != null) {
                probeListener.invoke(Collections.singletonList(serviceName));
            }
        }
        // Name and type joined by a bar form the dedupe key, so bead-42 seen as _beadart._tcp.
        // becomes bead-42|_beadart._tcp.; only its first sighting is stored and scheduled for
        // resolution.
        String key = serviceName + "|" + str;
        if (!lanDiscoveryManager.resolvedPeers.containsKey(key)) {
            lanDiscoveryManager.resolvedPeers.put(key, nsdServiceInfo);
            // Services named like beads are resolved after a short delay
            long j = serviceName.length() == 0 || (!StringsKt.startsWith(serviceName, "bead-", false) && !StringsKt.startsWith(serviceName, "beadart", true)) ? 0 : 350;
            lanDiscoveryManager.mainHandler.postDelayed(() -> LanDiscoveryManager.resolveService(lanDiscoveryManager, nsdServiceInfo, 0), j);
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        Intrinsics.checkNotNullParameter(nsdServiceInfo, "serviceInfo");
        String str = "NSD onServiceLost name=" + nsdServiceInfo.getServiceName();
        Intrinsics.checkNotNullParameter(str, "message");
        Log.i("BeadArtLan", str);
        // The peer id comes from the peer attribute, with its key matched ignoring case, and falls
        // back to the id parsed from the service name when that value is empty.
        Map attributes = nsdServiceInfo.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes, "getAttributes(...)");
        String decodedValueIgnoreCase = LanServiceNames.getDecodedValueIgnoreCase("peer", attributes);
        if (decodedValueIgnoreCase.length() == 0) {
            decodedValueIgnoreCase = LanServiceNames.parseBeadId(nsdServiceInfo.getServiceName()).peerId;
        }
        // A peer is removed only when the id is non-empty, and NSD is passed as the source tag.
        if (decodedValueIgnoreCase.length() > 0) {
            LanDiscoveryManager.removePeer(this.manager, decodedValueIgnoreCase, "NSD");
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStartDiscoveryFailed(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "serviceType");
        String message = "NSD onStartDiscoveryFailed type=" + str + " code=" + i;
        Intrinsics.checkNotNullParameter(message, "message");
        Log.e("BeadArtLan", message);
        // A failed start clears the flag and still notifies, so the ready check is told that
        // discovery is not running.
        ReadyFlag flag = this.runningFlag;
        flag.value = false;
        LanDiscoveryManager.notifyIfDiscoveryReady(this.startTask, flag, this.stopTask, this.scope);
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStopDiscoveryFailed(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "serviceType");
        // A failure to stop is only logged as a warning; the flag is not touched.
        String message = "NSD onStopDiscoveryFailed code=" + i;
        Intrinsics.checkNotNullParameter(message, "message");
        Log.w("BeadArtLan", message);
    }
}
