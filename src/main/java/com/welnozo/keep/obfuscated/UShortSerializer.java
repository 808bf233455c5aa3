/*
 * Serializes a ShortBox as an inline short. dispatch unwraps value and writes it through
 * encodeInline, and fetch reads a short through decodeInline and wraps it in a new ShortBox.
 */
package com.welnozo.keep.obfuscated;

public final class UShortSerializer implements KSerializer2 {

    public static final UShortSerializer INSTANCE = new UShortSerializer();
    public static final Notations descriptor = MathKt.inlinePrimitiveDescriptor("kotlin.UShort", ShortSerializer.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object fetch(Decoder decoder) {
        return new ShortBox(decoder.decodeInline(descriptor).decodeShort());
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        short s = ((ShortBox) obj).value;
        encoder.encodeInline(descriptor).encodeShort(s);
    }
}
