/*
 * Serializer for Double values. dispatch writes the number through the encoder's double encoding,
 * and fetch reads one back and boxes it. Both share a primitive descriptor named kotlin.Double.
 */
package com.welnozo.keep.obfuscated;

public final class DoubleSerializer implements StateChannel {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Double", PrimitiveKind.DOUBLE);

    @Override
    public final SerialDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object value) {
        // Accepts any Number, so an Integer 3 is written as 3.0.
        encoder.encodeDouble(((Number) value).doubleValue());
    }

    @Override
    public final Object fetch(Decoder decoder) {
        return Double.valueOf(decoder.decodeDouble());
    }
}
