/*
 * Serializes a number as an int through the encoder and reads it back with decodeInt. serialize
 * accepts any Number and truncates it with intValue, so 3.9 is written as 3. The instance and
 * descriptor are shared singletons.
 */
package com.welnozo.keep.obfuscated;

public final class IntSerializer implements KSerializer2 {

    public static final IntSerializer INSTANCE = new IntSerializer();

    public static final PrimitiveDescriptor descriptor =
            new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        int value = ((Number) obj).intValue();
        encoder.encodeInt(value);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.decodeInt();
    }
}
