/*
 * Returns the shared StrokeSealPayloadSerializer instance as the serializer for StrokeSealPayload.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerHolder6 {
    @NonNull2
    public final KSerializer2<StrokeSealPayload> serializer() {
        return StrokeSealPayloadSerializer.INSTANCE;
    }
}
