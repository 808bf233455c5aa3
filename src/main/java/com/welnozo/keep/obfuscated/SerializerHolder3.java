/*
 * Hands out the shared AttributeSerializer as the serializer for Attribute.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerHolder3 {
    @NonNull2
    public final KSerializer2<Attribute> serializer() {
        return AttributeSerializer.INSTANCE;
    }
}
