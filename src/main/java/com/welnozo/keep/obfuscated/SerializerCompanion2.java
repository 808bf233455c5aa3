package com.welnozo.keep.obfuscated;

/** Exposes the serializer of {@link StrokeDeltaPayload}. */
public final class SerializerCompanion2 {

    /**
     * Always returns the same shared serializer instance.
     */
    @NotNull
    public final KSerializer<StrokeDeltaPayload> serializer() {
      return StrokeDeltaPayloadSerializer.INSTANCE;
    }
}
