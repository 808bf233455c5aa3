package com.welnozo.keep.obfuscated;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Process-wide flag, visible across threads.
 */
public abstract class FeatureFlags {
    /**
     * volatile makes writes visible to other threads. The flag starts disabled.
     */
    public static volatile boolean enabled = false;

    /**
     * Set once the statistics SDK's preInit has run, so UmengStatInitializer runs it only once.
     */
    public static volatile boolean umengPreInitialized = false;

    /**
     * Store folders under the root that are not plaza categories: the home feed, the column pages
     * and the remote config.
     */
    public static final Set<String> ignoredNames = SetsKt.setOf("home", "pindouHtml", "ad");
}
