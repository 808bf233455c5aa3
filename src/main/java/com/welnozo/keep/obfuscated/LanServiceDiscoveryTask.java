/*
 * Starts LAN peer discovery by creating a JmDNS instance, storing it on the NameCallback and
 * attaching that callback's listener for the "_beadart-lan._tcp" service type. Any startup
 * exception is logged and swallowed, so run never throws.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import javax.jmdns.JmDNS;

public final class LanServiceDiscoveryTask {
    public final NameCallback this$0;

    public LanServiceDiscoveryTask(NameCallback jmdns, Object continuation) {
        this.this$0 = jmdns;
    }

    public final void run() {
        NameCallback jmdns = this.this$0;
        try {
            JmDNS dns = JmDNS.create();
            // Stored before the listeners are attached, so the owner holds the instance even if a
            // listener registration then throws.
            jmdns.jmdns = dns;
            Log.i("BeadArtLan", "JmDNS created, browse _beadart-lan._tcp.local.");
            dns.addServiceListener("_beadart-lan._tcp.local.", jmdns.listener);
            // The same listener is registered for both the ".local."-qualified and the bare
            // service-type string.
            dns.addServiceListener("_beadart-lan._tcp.", jmdns.listener);
        } catch (Exception e) {
            Log.e("BeadArtLan", "JmDNS start failed", e);
        }
    }
}
