/*
 * Singleton serializer for booleans: serialize casts the object to Boolean and writes it through
 * the encoder, deserialize reads one boolean back, and both report the same shared primitive
 * descriptor.
 */
package com.welnozo.keep.obfuscated;

public final class BooleanSerializer implements KSerializer2 {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        encoder.encodeBoolean((Boolean) obj);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeBoolean();
    }
}
