/*
 * Two shared value encoders selected by kind. STRING (kind 0) writes a String through addString on
 * the given EncoderContext, and BOOLEAN (kind 1) writes a Boolean through addBoolean.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public final class PrimitiveEncoder implements ObjectValueEncoder {
    public static final PrimitiveEncoder BOOLEAN;
    public static final PrimitiveEncoder STRING;
    public final int kind;

    static {
        PrimitiveEncoder primitiveEncoder = new PrimitiveEncoder(0);
        STRING = primitiveEncoder;
        PrimitiveEncoder primitiveEncoder2 = new PrimitiveEncoder(1);
        BOOLEAN = primitiveEncoder2;
    }

    public PrimitiveEncoder(int i) {
        this.kind = i;
    }

    @Override
    public final void write(Object value, EncoderContext writer) throws IOException {
        // Every kind other than 0 takes the Boolean branch. A value whose type does not match its
        // branch throws ClassCastException at the cast, before anything is written.
        switch (this.kind) {
            case 0:
                String str = (String) value;
                TypeDefinition typeDefinition = TypeAdapterRegistry.DEFAULT_ADAPTER;
                writer.addString(str);
                break;
            default:
                Boolean bool = (Boolean) value;
                TypeDefinition typeDefinition2 = TypeAdapterRegistry.DEFAULT_ADAPTER;
                writer.addBoolean(bool);
                break;
        }
    }
}
