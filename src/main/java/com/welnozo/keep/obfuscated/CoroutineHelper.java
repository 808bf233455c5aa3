package com.welnozo.keep.obfuscated;

public final class CoroutineHelper {
    /**
     * Set by UmengStatInitializer once the statistics SDK has been initialised, so a second run
     * returns at once. volatile makes the write visible to other threads.
     */
    public static volatile boolean umengInitialized = false;

    private CoroutineHelper() {
    }
}
