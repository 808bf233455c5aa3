package com.welnozo.keep.obfuscated;

/**
 * Returns the shared LegacyReplaceAllOpPayloadSerializer instance for LegacyReplaceAllOpPayload.
 */
public final class SerializerHolder7 {
    @NonNull2
    public final SerializationLoader<LegacyReplaceAllOpPayload> serializer() {
        return LegacyReplaceAllOpPayloadSerializer.INSTANCE;
    }
}
