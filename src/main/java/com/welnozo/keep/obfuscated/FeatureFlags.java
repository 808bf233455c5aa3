package com.welnozo.keep.obfuscated;

/**
 * Process-wide flag, visible across threads.
 */
public abstract class FeatureFlags {
    /**
     * volatile makes writes visible to other threads. The flag starts disabled.
     */
    public static volatile boolean enabled = false;
}
