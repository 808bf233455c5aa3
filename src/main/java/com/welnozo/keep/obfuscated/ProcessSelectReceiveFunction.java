/*
 * Function reference of arity three over a ChannelCore and two values. The third value, the
 * received element, is wrapped in a ChannelResultBox. When that value is the closed-channel
 * marker, it is first replaced by a ClosedState carrying the channel's close cause.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class ProcessSelectReceiveFunction extends NamedFunctionRef implements TriFunction {
    /**
     * The arity 3 matches invoke's three parameters, and the two strings give the referenced
     * member's name and signature.
     */
    public static final ProcessSelectReceiveFunction INSTANCE = new ProcessSelectReceiveFunction(3, ChannelCore.class, "processResultSelectReceiveCatching", "processResultSelectReceiveCatching(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

    public ProcessSelectReceiveFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ChannelCore channelCore = (ChannelCore) obj;
        AtomicLongFieldUpdater atomicLongFieldUpdater = ChannelCore.counterUpdater;
        channelCore.getClass();
        // Identity comparison: only the exact CHANNEL_CLOSED marker object is converted; every
        // other value is boxed as it is.
        if (obj3 == ChannelSymbols.CHANNEL_CLOSED) {
            Throwable closeCause = channelCore.closeCause();
            obj3 = new ClosedState(closeCause);
        }
        return new ChannelResultBox(obj3);
    }
}
