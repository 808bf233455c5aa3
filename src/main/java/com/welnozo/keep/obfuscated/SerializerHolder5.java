/*
 * Returns the shared MapValueSerializer instance as the serializer for BeadMap.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerHolder5 {

    @NonNull2
    public final StateChannel<BeadMap> serializer() {
        return MapValueSerializer.INSTANCE;
    }
}
