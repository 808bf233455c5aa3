package com.welnozo.keep.obfuscated;

/** Builds serializers for {@link CommunityEnvelope}. */
public final class NullableSerializers {

    /**
     * Creates the envelope serializer for values handled by the given serializer.
     */
    @NotNull
    public final <T0> KSerializer<CommunityEnvelope<T0>> serializer(@NotNull final KSerializer<T0> typeSerial0) {
      // A null serializer is rejected here before the envelope serializer wraps it.
      Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
      return new CommunityEnvelopeSerializer(typeSerial0);
    }
}
