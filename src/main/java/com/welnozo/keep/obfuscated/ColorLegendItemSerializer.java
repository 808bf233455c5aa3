/*
 * Converts LegendItem values to and from a five-field structure through the Encoder and Decoder
 * APIs. The static block builds one shared descriptor naming patternIndex, color, count, beadId
 * and beadName. serialize and deserialize both address fields by those element indexes and hand
 * color to CodableColorSerializer. Decoding takes either a fixed in-order read or an index-driven
 * loop, and records which fields were seen in a bit mask that goes to the LegendItem constructor.
 */
package com.welnozo.keep.obfuscated;

public final class ColorLegendItemSerializer implements TypedSerializer {
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;
    public static final ColorLegendItemSerializer INSTANCE;

    static {
        INSTANCE = new ColorLegendItemSerializer();

        // The element count of 5 must match the addElement calls below. Each element is registered
        // as not optional, and its position in that sequence is the index that serialize and
        // deserialize use.
        PluginGeneratedSerialDescriptor descriptor =
                new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.model.ColorLegendItem", INSTANCE, 5);

        // 5 поля: 0..4
        descriptor.addElement("patternIndex", false);
        descriptor.addElement("color", false);
        descriptor.addElement("count", false);
        descriptor.addElement("beadId", false);
        descriptor.addElement("beadName", false);

        DESCRIPTOR = descriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LegendItem value = (LegendItem) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor desc = DESCRIPTOR;
        // Fields are written in index order between beginStructure and endStructure on the same
        // descriptor.
        CompositeEncoder out = encoder.beginStructure(desc);

        out.encodeIntElement(desc, 0, value.patternIndex);
        out.encodeSerializableElement(desc, 1, CodableColorSerializer.INSTANCE, value.color);
        out.encodeIntElement(desc, 2, value.count);
        out.encodeStringElement(desc, 3, value.beadId);
        out.encodeStringElement(desc, 4, value.beadName);

        out.endStructure(desc);
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = DESCRIPTOR;
        CompositeDecoder in = decoder.beginStructure(desc);

        // Bit n of flags is set once element n has been read.
        int flags = 0;
        int index = 0;
        CodableColor color = null;
        int count = 0;
        String beadId = null;
        String beadName = null;

        // When the decoder promises sequential input, all five elements are read in order and
        // flags becomes 31, the five low bits 0x1 through 0x10 all set.
        if (in.decodeSequentially()) {
            index = in.decodeIntElement(desc, 0);
            color = (CodableColor) in.decodeSerializableElement(desc, 1, CodableColorSerializer.INSTANCE, null);
            count = in.decodeIntElement(desc, 2);
            beadId = in.decodeStringElement(desc, 3);
            beadName = in.decodeStringElement(desc, 4);
            flags = 31;
        } else {
            boolean done = false;
            while (!done) {
                // decodeElementIndex returns -1 when the structure ends, and any index outside
                // 0..4 throws UnknownFieldException. For example, input holding only count and
                // then color leaves flags at 0x4 | 0x2 = 6, with the other fields still at their
                // defaults.
                int i = in.decodeElementIndex(desc);
                switch (i) {
                    case 0:
                        index = in.decodeIntElement(desc, 0);
                        flags |= 0x1;
                        break;
                    case 1:
                        // The color decoded so far is passed in as the previous value.
                        color = (CodableColor) in.decodeSerializableElement(desc, 1, CodableColorSerializer.INSTANCE, color);
                        flags |= 0x2;
                        break;
                    case 2:
                        count = in.decodeIntElement(desc, 2);
                        flags |= 0x4;
                        break;
                    case 3:
                        beadId = in.decodeStringElement(desc, 3);
                        flags |= 0x8;
                        break;
                    case 4:
                        beadName = in.decodeStringElement(desc, 4);
                        flags |= 0x10;
                        break;
                    case -1:
                        done = true;
                        break;
                    default:
                        throw new UnknownFieldException(i);
                }
            }
        }
        in.endStructure(desc);
        return new LegendItem(flags, index, color, count, beadId, beadName);
    }

    @Override
    public final StateChannel[] getOptionalSerializers() {
        // Array slots follow the descriptor's element indexes, and patternIndex and count share
        // the int serializer.
        StateChannel[] arr = new StateChannel[5];
        StateChannel ints = IntSerializer.INSTANCE;
        arr[0] = ints;                   // patternIndex
        arr[1] = CodableColorSerializer.INSTANCE; // color
        arr[2] = ints;                   // count (Int)
        arr[3] = NullableStringSerializer.INSTANCE; // beadId
        arr[4] = NullableStringSerializer.INSTANCE; // beadName
        return arr;
    }
}
