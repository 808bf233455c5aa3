/*
 * Reads the channel default buffer size once, at class load, from the
 * kotlinx.coroutines.channels.defaultBuffer system property.
 */
package com.welnozo.keep.obfuscated;

public final class FlagDefaults {
    public static final FlagDefaults INSTANCE = new FlagDefaults();
    public static final int DEFAULT_BUFFER_SIZE;

    static {
        DEFAULT_BUFFER_SIZE = (int) ContinuationIntercepted.readSystemIntProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
    }
}
