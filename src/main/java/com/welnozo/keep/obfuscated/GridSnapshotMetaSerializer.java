/*
 * Serializer for GridSnapshotMeta with seven fields: string id and name, int maxColors, double
 * originalAspectRatio, int baseGridWidth and conversionVersion, and long createdAt. One shared
 * instance owns a descriptor that names those fields at indexes 0 to 6. Encoding writes them in
 * that order. Decoding either reads them sequentially or loops over the indexes the decoder
 * reports, recording in a bit mask which ones arrived, and hands the mask to the GridSnapshotMeta
 * constructor.
 */
package com.welnozo.keep.obfuscated;

public final class GridSnapshotMetaSerializer implements TypedSerializer {
    public static final GridSnapshotMetaSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The instance is created first because the descriptor takes it as a constructor argument.
        GridSnapshotMetaSerializer gridSnapshotMetaSerializer = new GridSnapshotMetaSerializer();
        INSTANCE = gridSnapshotMetaSerializer;
        // Built with the serial name, this serializer and an element count of 7; each addElement
        // passes false, so no field is marked optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.GridSnapshotCodec.GridSnapshotMeta", gridSnapshotMetaSerializer, 7);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("name", false);
        pluginGeneratedSerialDescriptor.addElement("maxColors", false);
        pluginGeneratedSerialDescriptor.addElement("originalAspectRatio", false);
        pluginGeneratedSerialDescriptor.addElement("baseGridWidth", false);
        pluginGeneratedSerialDescriptor.addElement("conversionVersion", false);
        pluginGeneratedSerialDescriptor.addElement("createdAt", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        GridSnapshotMeta gridSnapshotMeta = (GridSnapshotMeta) obj;
        // The index in each encode call must match the addElement order above, or values end up
        // under the wrong field names.
        Intrinsics.checkNotNullParameter(gridSnapshotMeta, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // Every element is written, since none is optional in the descriptor.
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, gridSnapshotMeta.id);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, gridSnapshotMeta.name);
        beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 2, gridSnapshotMeta.maxColors);
        beginStructure.encodeDoubleElement(pluginGeneratedSerialDescriptor, 3, gridSnapshotMeta.originalAspectRatio);
        beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 4, gridSnapshotMeta.baseGridWidth);
        beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 5, gridSnapshotMeta.conversionVersion);
        beginStructure.encodeLongElement(pluginGeneratedSerialDescriptor, 6, gridSnapshotMeta.createdAt);
        // Closes the composite opened by beginStructure and must come after the last element.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        // Returns the shared empty array from CodecUtils.
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        String id;
        String name;
        int maxColors;
        double originalAspectRatio;
        int baseGridWidth;
        int conversionVersion;
        long createdAt;
        int seenMask;
        // In sequential mode the decoder supplies every element in index order, so each is read
        // directly and the mask is set to 127, binary 1111111, meaning all seven are present.
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
            name = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
            maxColors = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 2);
            originalAspectRatio = beginStructure.decodeDoubleElement(pluginGeneratedSerialDescriptor, 3);
            baseGridWidth = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 4);
            conversionVersion = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 5);
            createdAt = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 6);
            seenMask = 127;
        } else {
            // Defaults hold until a field arrives; the mask records which fields actually did.
            id = null;
            name = null;
            maxColors = 0;
            originalAspectRatio = 0.0d;
            baseGridWidth = 0;
            conversionVersion = 0;
            createdAt = 0L;
            seenMask = 0;
            boolean decoding = true;
            while (decoding) {
                // -1 ends the loop, and index n sets bit 1<<n; receiving only id and createdAt
                // gives 1|64 = 65.
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        decoding = false;
                        break;
                    case 0:
                        id = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    case 1:
                        name = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    case 2:
                        maxColors = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 2);
                        seenMask |= 4;
                        break;
                    case 3:
                        originalAspectRatio = beginStructure.decodeDoubleElement(pluginGeneratedSerialDescriptor, 3);
                        seenMask |= 8;
                        break;
                    case 4:
                        baseGridWidth = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 4);
                        seenMask |= 16;
                        break;
                    case 5:
                        conversionVersion = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 5);
                        seenMask |= 32;
                        break;
                    case 6:
                        createdAt = beginStructure.decodeLongElement(pluginGeneratedSerialDescriptor, 6);
                        seenMask |= 64;
                        break;
                    default:
                        // Any index outside 0..6 aborts decoding with UnknownFieldException.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // The mask goes to the constructor together with the values, including the null or zero
        // defaults of fields that never arrived.
        return new GridSnapshotMeta(seenMask, id, name, maxColors, originalAspectRatio, baseGridWidth, conversionVersion, createdAt);
    }

    @Override
    public final StateChannel[] getOptionalSerializers() {
        // One serializer per field in descriptor order: a nullable string serializer for the two
        // strings, then int, double, int, int and long.
        return new StateChannel[]{NullableStringSerializer.INSTANCE, NullableStringSerializer.INSTANCE, IntSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, LongSerializer.INSTANCE};
    }
}
