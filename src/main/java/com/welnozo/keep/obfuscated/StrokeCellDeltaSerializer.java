/*
 * Serializes StrokeCell through kotlinx.serialization under the serial name StrokeCellDelta. The
 * four elements are x, y, colorIndex and a nullable, optional color. The descriptor's element
 * indexes, childSerializers, serialize and deserialize must all use the same order. serialize
 * writes the three ints and writes color only when needed. deserialize sets a bit for each element
 * it reads and passes that mask to the StrokeCell constructor.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class StrokeCellDeltaSerializer implements GeneratedSerializer<StrokeCell> {

    public static final StrokeCellDeltaSerializer INSTANCE = new StrokeCellDeltaSerializer();
    /**
     * Static fields are set up in source order, so INSTANCE already exists when createDescriptor
     * passes it in. Moving this line above INSTANCE would give the descriptor a null serializer.
     */
    public static final PluginGeneratedSerialDescriptor descriptor = createDescriptor();

    private static PluginGeneratedSerialDescriptor createDescriptor() {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.StrokeCellDelta", INSTANCE, 4);
        d.addElement("x", false);
        d.addElement("y", false);
        d.addElement("colorIndex", false);
        // Marking color optional lets input that has no color field decode, leaving color null.
        d.addElement("color", true);
        return d;

    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The entries are listed in element-index order: three ints, then a color that may be
        // null.
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, BuiltinSerializersKt.getNullable(CodableColorSerializer.INSTANCE)};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final void serialize(Encoder encoder, StrokeCell strokeCell) {
        Intrinsics.checkNotNullParameter(strokeCell, "value");
        PluginGeneratedSerialDescriptor descriptor = StrokeCellDeltaSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, strokeCell.x);
        output.encodeIntElement(descriptor, 1, strokeCell.y);
        output.encodeIntElement(descriptor, 2, strokeCell.colorIndex);
        // A null color is left out unless the format asks for defaults to be encoded. For example,
        // cell (3, 5, 2, null) under default Json settings becomes {"x":3,"y":5,"colorIndex":2}.
        boolean hasDefaultColor = output.shouldEncodeElementDefault(descriptor, 3);
        CodableColor color = strokeCell.color;
        if (hasDefaultColor || color != null) {
            output.encodeNullableSerializableElement(descriptor, 3, CodableColorSerializer.INSTANCE, color);
        }

        output.endStructure(descriptor);
    }

    @Override
    public final StrokeCell deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = StrokeCellDeltaSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int bitMask = 0;
        // Formats that promise every element in declared order take this path. All four fields are
        // read, so the mask is 15 (1|2|4|8).
        if (input.decodeSequentially()) {
            int x = input.decodeIntElement(descriptor, 0);
            int y = input.decodeIntElement(descriptor, 1);
            int colorIndex = input.decodeIntElement(descriptor, 2);
            CodableColor color = (CodableColor) input.decodeNullableSerializableElement(descriptor, 3, CodableColorSerializer.INSTANCE, null);
            input.endStructure(descriptor);
            return new StrokeCell(15, x, y, colorIndex, color);
        }

        boolean searching = true;
        CodableColor color = null;
        int colorIndex = 0;
        int y = 0;
        int x = 0;

        int index;
        do {
            // The test sits at the top of the loop, so the pass after reading index -1 (decoding
            // finished) closes the structure and returns.
            if (!searching) {
                input.endStructure(descriptor);
                return new StrokeCell(bitMask, x, y, colorIndex, color);
            }

            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    searching = false;
                    break;
                case 0:
                    x = input.decodeIntElement(descriptor, 0);
                    // Bits 1, 2, 4 and 8 record x, y, colorIndex and color. For input
                    // {"y":4,"colorIndex":1}, the mask is 6 and x stays 0.
                    bitMask |= 1;
                    break;
                case 1:
                    y = input.decodeIntElement(descriptor, 1);
                    bitMask |= 2;
                    break;
                case 2:
                    colorIndex = input.decodeIntElement(descriptor, 2);
                    bitMask |= 4;
                    break;
                case 3:
                    // The color read so far is passed as the previous value, so a repeated color
                    // key replaces it.
                    color = (CodableColor) input.decodeNullableSerializableElement(descriptor, 3, CodableColorSerializer.INSTANCE, color);
                    bitMask |= 8;
                    break;
                default:
                    // Any index outside 0 to 3 throws.
                    throw new UnknownFieldException(index);
            }
        } while (true);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
