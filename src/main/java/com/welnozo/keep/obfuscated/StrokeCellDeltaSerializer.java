package com.welnozo.keep.obfuscated;

public final class StrokeCellDeltaSerializer implements GeneratedSerializer {

    public static final StrokeCellDeltaSerializer INSTANCE = new StrokeCellDeltaSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor = createDescriptor();

    private static PluginGeneratedSerialDescriptor createDescriptor() {
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.StrokeCellDelta", INSTANCE, 4);
        d.addElement("x", false);
        d.addElement("y", false);
        d.addElement("colorIndex", false);
        d.addElement("color", true);
        return d;

    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{intSerializer, intSerializer, intSerializer, EmptyArray.buffered(CodableColorSerializer.INSTANCE)};
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return EmptyArray.EMPTY_SERIALIZERS;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        StrokeCell strokeCell = (StrokeCell) value;
        Intrinsics.checkNotNullParameter(strokeCell, "value");
        PluginGeneratedSerialDescriptor descriptor = this.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, strokeCell.x);
        output.encodeIntElement(descriptor, 1, strokeCell.y);
        output.encodeIntElement(descriptor, 2, strokeCell.colorIndex);
        boolean hasDefaultColor = output.shouldEncodeElementDefault(descriptor, 3);
        ColorOption color = strokeCell.color;
        if (hasDefaultColor || color != null) {
            output.encodeNullableSerializableElement(descriptor, 3, CodableColorSerializer.INSTANCE, color);
        }

        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = this.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int bitMask = 0;
        if (input.decodeSequentially()) {
            int x = input.decodeIntElement(descriptor, 0);
            int y = input.decodeIntElement(descriptor, 1);
            int colorIndex = input.decodeIntElement(descriptor, 2);
            ColorOption color = (ColorOption) input.decodeNullableSerializableElement(descriptor, 3, CodableColorSerializer.INSTANCE, null);
            input.endStructure(descriptor);
            return new StrokeCell(15, x, y, colorIndex, color);
        }

        boolean searching = true;
        ColorOption color = null;
        int colorIndex = 0;
        int y = 0;
        int x = 0;

        int index;
        do {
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
                    color = (ColorOption) input.decodeNullableSerializableElement(descriptor, 3, CodableColorSerializer.INSTANCE, color);
                    bitMask |= 8;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        } while (true);
    }

    public StrokeCellDeltaSerializer() {
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.descriptor;
    }
}
