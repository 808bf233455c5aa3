/*
 * Returns the shared PongPayloadSerializer instance as the serializer for PongPayload.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerHolder4 {
    @SerializerAccessor
    public final KSerializer2<PongPayload> serializer() {
        return PongPayloadSerializer.INSTANCE;
    }
}
