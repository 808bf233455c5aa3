package com.welnozo.keep.obfuscated;

import android.os.Build;

/**
 * Below API 31 the flag is 0, so OR-ing it into flags changes nothing.
 */
public abstract class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and above
    public static final int mutableFlag = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
