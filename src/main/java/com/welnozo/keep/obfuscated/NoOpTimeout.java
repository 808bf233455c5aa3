/*
 * Okio Timeout whose setters return this without storing anything and whose throwIfReached never
 * throws. Code given this timeout never sees a deadline that was set through it.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

/**
 * 永不超时的 Timeout
 */
public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout timeout(long timeout, final TimeUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
    
    @Override
    public final Timeout deadlineNanoTime(final long deadlineNanoTime) {
        return this;
    }
    
    @Override
    public final void throwIfReached() {
    }
}
