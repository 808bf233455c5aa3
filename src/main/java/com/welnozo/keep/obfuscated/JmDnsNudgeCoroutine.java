package com.welnozo.keep.obfuscated;

import android.util.Log;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public final class JmDnsNudgeCoroutine extends CoroutineLambda implements SuspendFunction2 {
    public final JmDNS dns;

    public JmDnsNudgeCoroutine(JmDNS jmDns, CoroutineContinuation continuation) {
        super(2, continuation);
        this.dns = jmDns;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new JmDnsNudgeCoroutine(this.dns, continuation);
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        return ((JmDnsNudgeCoroutine) create((CoroutineHost) obj, (CoroutineContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any work.
        Utf8CodecUtils.throwIfFailure(obj);
        try {
            Log.d("BeadArtLan", "JmDNS nudge browse");
            // Lists the service type once, then asks for details of each service found.
            ServiceInfo[] infoArrList = this.dns.list("_beadart-lan._tcp.local.");
            if (infoArrList != null) {
                JmDNS jmDns = this.dns;
                int length = infoArrList.length;
                for (int i = 0; i < length; i++) {
                    ServiceInfo serviceInfo = infoArrList[i];
                    // true asks for a persistent request; 8000 is the timeout in milliseconds.
                    jmDns.requestServiceInfo(serviceInfo.getType(), serviceInfo.getName(), true, 8000L);
                }
            }
        } catch (Exception e) {
            Log.w("BeadArtLan", "JmDNS nudge failed", e);
        }
        return UnitValue.INSTANCE;
    }
}
