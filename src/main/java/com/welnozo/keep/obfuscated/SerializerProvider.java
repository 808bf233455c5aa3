/*
 * Returns the shared SessionHelloPayloadSerializer instance as the serializer for
 * SessionHelloPayload.
 */
package com.welnozo.keep.obfuscated;

public final class SerializerProvider {
    @NonNull2
    public final StateChannel<SessionHelloPayload> serializer() {
        return SessionHelloPayloadSerializer.INSTANCE;
    }
}
