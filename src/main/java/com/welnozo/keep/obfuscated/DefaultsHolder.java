/*
 * Holds a per-instance ArrayMap cache and an AtomicReference slot, both starting empty. It also
 * holds one shared default TypeRegistry, built once when the class loads.
 */
package com.welnozo.keep.obfuscated;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultsHolder {
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference pending = new AtomicReference();
    public static final TypeRegistry defaults;

    static {
        // Object.class fills every class slot of both the registry and its single adapter.
        Class cls = Object.class;
        defaults = new TypeRegistry(cls, cls, cls, Collections.singletonList(new TypeAdapter(cls, cls, cls, Collections.emptyList(), new ArtworkMediaHelper(16, false), null)), null);
    }
}
