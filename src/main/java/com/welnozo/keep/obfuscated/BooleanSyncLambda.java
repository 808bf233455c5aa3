/*
 * Callback that takes a Boolean, stores it in the primary flag, then calls
 * LanDiscoveryHub.finishNearby with the callback, the dispatcher and both flags. The order field
 * sets the argument order: 0 passes primary before secondary, and any other value passes secondary
 * first.
 */
package com.welnozo.keep.obfuscated;

public final class BooleanSyncLambda extends LambdaBase implements Callback2 {
    public final int order;
    /** Flag captured and mutated on update. */
    public final Flag primary;
    public final mV callback;
    public final CallbackDispatcher helper;
    public final Flag secondary;

    public BooleanSyncLambda(
            Flag capturedFlag,
            mV calledCapture,
            CallbackDispatcher helper,
            Flag otherFlag,
            int order) {
        super(1);
        this.order = order;
        this.primary = capturedFlag;
        this.callback = calledCapture;
        this.helper = helper;
        this.secondary = otherFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches write the new value into primary and differ only in the flag order given
        // to finishNearby. A non-Boolean argument fails the cast, and a null one fails on
        // unboxing.
        switch (this.order) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.primary.value = booleanValue;
                LanDiscoveryHub.finishNearby(this.callback, this.helper, this.primary, this.secondary);
                return UnitValue.INSTANCE;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                this.primary.value = booleanValue2;
                LanDiscoveryHub.finishNearby(this.callback, this.helper, this.secondary, this.primary);
                return UnitValue.INSTANCE;
        }
    }
}
