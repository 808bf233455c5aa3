/*
 * Re-triggers discovery on a JmDNS instance: it lists services of the _beadart-lan._tcp.local.
 * type and requests full details for each one found. Any Exception is logged as a warning and
 * swallowed, so it does not reach the caller of run.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public final class JmDnsNudgeCoroutine {
    public final JmDNS dns;

    public JmDnsNudgeCoroutine(JmDNS jmDns) {
        this.dns = jmDns;
    }

    public final void run() {
        try {
            Log.d("BeadArtLan", "JmDNS nudge browse");
            ServiceInfo[] infoArrList = this.dns.list("_beadart-lan._tcp.local.");
            if (infoArrList != null) {
                JmDNS jmDns = this.dns;
                int length = infoArrList.length;
                for (int i = 0; i < length; i++) {
                    ServiceInfo serviceInfo = infoArrList[i];
                    // Each request is persistent and has an 8000 ms timeout; a null list skips the
                    // loop entirely.
                    jmDns.requestServiceInfo(serviceInfo.getType(), serviceInfo.getName(), true, 8000L);
                }
            }
        } catch (Exception e) {
            Log.w("BeadArtLan", "JmDNS nudge failed", e);
        }
    }
}
