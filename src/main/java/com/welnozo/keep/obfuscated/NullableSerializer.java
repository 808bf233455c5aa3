/*
 * Wraps a value serializer so that it also handles null. On encode, null becomes a null marker;
 * any other value is written as a not-null mark followed by the inner encoding. The descriptor is
 * built once from the inner one, and equality rests only on the wrapped serializer.
 */
package com.welnozo.keep.obfuscated;

public final class NullableSerializer implements KSerializer2 {
    public final KSerializer2 valueSerializer;
    public final NullableDescriptor descriptor;

    public NullableSerializer(KSerializer2 valueSerializer) {
        Intrinsics.checkNotNullParameter(valueSerializer, "serializer");
        this.valueSerializer = valueSerializer;
        this.descriptor = new NullableDescriptor(valueSerializer.getFlow());
    }

    @Override
    public final SerialDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object value) {
        if (value != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue(valueSerializer, value);
        } else {
            encoder.encodeNull();
        }
    }

    @Override
    public final Object fetch(Decoder decoder) {
        // Reads the mark first, mirroring dispatch: a not-null mark lets the inner serializer
        // decode the value, otherwise decodeNull supplies the result.
        return decoder.decodeNotNullMark() ? decoder.decodeSerializableValue(valueSerializer) : decoder.decodeNull();
    }

    /**
     * Two wrappers are equal when their inner serializers are equal; hashCode uses that same
     * field, so equal wrappers hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || NullableSerializer.class != other.getClass()) return false;
        NullableSerializer that = (NullableSerializer) other;
        if (!Intrinsics.areEqual(valueSerializer, that.valueSerializer)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return valueSerializer.hashCode();
    }
}
