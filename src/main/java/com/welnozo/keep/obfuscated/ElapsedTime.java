/*
 * Measures elapsed milliseconds on the elapsedRealtimeNanos clock.
 */
package com.welnozo.keep.obfuscated;

import android.os.SystemClock;

public abstract class ElapsedTime {
    public static final int ZERO = 0;
    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

    /**
     * startNanos must come from the same clock. A start 2,500,000 ns ago gives 2.5.
     */
    public static double elapsedMillis(final long startNanos) {
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * ElapsedTime.NANOS_TO_MILLIS;
    }
}
