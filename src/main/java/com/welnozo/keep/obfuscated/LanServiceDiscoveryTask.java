package com.welnozo.keep.obfuscated;

import android.util.Log;

import javax.jmdns.JmDNS;

public final class LanServiceDiscoveryTask extends SuspendLambda implements SuspendFunction {
    public final NameCallback this$0;

    public LanServiceDiscoveryTask(NameCallback jmdns, Continuation continuation) {
        super(2, continuation);
        this.this$0 = jmdns;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LanServiceDiscoveryTask(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LanServiceDiscoveryTask task = (LanServiceDiscoveryTask) create((CoroutineScope2) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The result of invokeSuspend is ignored, and Unit is always returned.
        task.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NameCallback jmdns = this.this$0;
        StringUtils.throwOnFailure(result);
        try {
            // If create throws, the jmdns field stays unchanged and the error is only logged.
            JmDNS dns = JmDNS.create();
            jmdns.jmdns = dns;
            Log.i("BeadArtLan", "JmDNS created, browse _beadart-lan._tcp.local.");
            // The same listener is registered for two service-type strings, with and without the
            // local domain.
            dns.addServiceListener("_beadart-lan._tcp.local.", jmdns.listener);
            dns.addServiceListener("_beadart-lan._tcp.", jmdns.listener);
        } catch (Exception e) {
            Log.e("BeadArtLan", "JmDNS start failed", e);
        }
        return UnitValue.INSTANCE;
    }
}
