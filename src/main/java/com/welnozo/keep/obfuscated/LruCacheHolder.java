package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;

/**
 * Holds only the shared static map and adds no behavior of its own.
 */
public abstract class LruCacheHolder {
    // Access-ordered, so iteration starts at the least recently used entry.
    public static final LinkedHashMap cache = new LinkedHashMap<>(32, 0.75f, true);
}
