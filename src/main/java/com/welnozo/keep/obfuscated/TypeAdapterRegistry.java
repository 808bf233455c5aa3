/*
 * Keeps two maps from Class to adapter. Each write puts a type in one map and removes it from the
 * other, so a type sits in at most one of them. The constructor files String, Boolean and Date
 * under deserializers. register files a type under serializers, removes it from deserializers, and
 * returns this so that calls can be chained.
 */
package com.welnozo.keep.obfuscated;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry implements SelfTyped {
    public static final DefaultAdapter DEFAULT_ADAPTER = new DefaultAdapter();
    public final NamingPolicy policy = NamingPolicy.INSTANCE;
    public final HashMap serializers = new HashMap();
    public final HashMap deserializers = new HashMap();
    public boolean registered = false;

    public TypeAdapterRegistry() {
        deserializers.put(String.class, PrimitiveEncoder.STRING);
        serializers.remove(String.class);
        deserializers.put(Boolean.class, PrimitiveEncoder.BOOLEAN);
        serializers.remove(Boolean.class);
        deserializers.put(Date.class, DEFAULT_ADAPTER);
        serializers.remove(Date.class);
    }

    public final TypeAdapterRegistry register(Class type, ObjectAdapter adapter) {
        serializers.put(type, adapter);
        deserializers.remove(type);
        return this;
    }
}
