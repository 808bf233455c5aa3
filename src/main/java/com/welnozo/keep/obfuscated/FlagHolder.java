/*
 * Process-wide static state: two AtomicBoolean flags that any thread can read or set, and a
 * default count of zero.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
    public static final int DEFAULT_COUNT = 0;
    public static final AtomicBoolean safeModeFlag = new AtomicBoolean();
    public static final AtomicBoolean debugFlag = new AtomicBoolean();
}
