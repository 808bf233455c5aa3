/*
 * Publishes one shared empty registry. ensureInitialized uses double-checked locking on the class
 * so cachedInstance is set only once. The volatile field lets other threads see the set value.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collections;
import java.util.Map;

public final class LazyRegistry {
    public static final LazyRegistry EMPTY_INSTANCE = new LazyRegistry();
    public static volatile LazyRegistry cachedInstance;
    public static volatile LazyRegistry fallbackInstance;
    public final Map entries = Collections.emptyMap();

    public static void ensureInitialized() {
        if (cachedInstance == null) {
            synchronized (LazyRegistry.class) {
                if (cachedInstance == null) {
                    cachedInstance = EMPTY_INSTANCE;
                }
            }
        }
    }
}
