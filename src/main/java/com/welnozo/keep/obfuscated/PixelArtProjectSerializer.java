/*
 * Writes and reads PixelArtProject as a structure of 14 indexed elements described by one static
 * descriptor. serialize writes each field at its index unless the encoder allows defaults to be
 * skipped and the field equals its default. deserialize reads the elements either in fixed order
 * or by index, builds a bit mask of which indices were present, and hands the mask plus the values
 * to the PixelArtProject constructor. getOptionalSerializers lists the per-index serializers in
 * the same order, and PixelArtProject.beadSerializers supplies the serializers for indices 5 to 7
 * in both directions.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PixelArtProjectSerializer implements TypedSerializer {
    /**
     * Single shared instance; it is declared before the static block, so it already exists when
     * the descriptor is built with it.
     */
    public static final PixelArtProjectSerializer INSTANCE = new PixelArtProjectSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The 14 here must equal the number of addElement calls below, and each call's position is
        // the index used throughout this class.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.model.PixelArtProject", INSTANCE, 14);
        // Every element is added with true, and the order id, name and so on fixes indices 0 to
        // 13; moving an element shifts both its index and its seenMask bit.
        serialDescriptor.addElement("id", true);
        serialDescriptor.addElement("name", true);
        serialDescriptor.addElement("gridWidth", true);
        serialDescriptor.addElement("gridHeight", true);
        serialDescriptor.addElement("maxColors", true);
        serialDescriptor.addElement("beads", true);
        serialDescriptor.addElement("colorPalette", true);
        serialDescriptor.addElement("colorDistribution", true);
        serialDescriptor.addElement("beadBrand", true);
        serialDescriptor.addElement("createdAt", true);
        serialDescriptor.addElement("originalAspectRatio", true);
        serialDescriptor.addElement("baseGridWidth", true);
        serialDescriptor.addElement("conversionVersion", true);
        serialDescriptor.addElement("beadsRevision", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        PixelArtProject project = (PixelArtProject)value;
        // A null project fails here, before the structure is opened.
        Intrinsics.checkNotNullParameter(project, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        // Every element write goes through this composite encoder, between beginStructure and
        // endStructure.
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        Grids companion = PixelArtProject.Companion;
        // When shouldEncodeElementDefault is true, the element is written whatever its value.
        boolean encodeDefault = output.shouldEncodeElementDefault(serialDescriptor, 0);
        String projectId = project.projectId;
        if(encodeDefault) {
            output.encodeStringElement(serialDescriptor, 0, projectId);
        }
        else {
            // When skipping is allowed, the id is compared with a freshly generated random UUID
            // string, which a stored id practically never equals, so in practice the id is written
            // in both branches.
            String randomId = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(randomId, "toString(...)");
            if(!Intrinsics.areEqual(projectId, randomId)) {
                output.encodeStringElement(serialDescriptor, 0, projectId);
            }
        }

        // The name is omitted only when skipping is allowed and the name equals the fixed default
        // name literal.
        if(output.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(project.name, "新项目")) {
            output.encodeStringElement(serialDescriptor, 1, project.name);
        }

        // The grid defaults are 29 by 29: a width of 29 is omitted when skipping is allowed, while
        // a width of 30 is written.
        if(output.shouldEncodeElementDefault(serialDescriptor, 2) || project.gridWidth != 29) {
            output.encodeIntElement(serialDescriptor, 2, project.gridWidth);
        }

        if(output.shouldEncodeElementDefault(serialDescriptor, 3) || project.gridHeight != 29) {
            output.encodeIntElement(serialDescriptor, 3, project.gridHeight);
        }

        // maxColors defaults to 48.
        if(output.shouldEncodeElementDefault(serialDescriptor, 4) || project.maxColors != 48) {
            output.encodeIntElement(serialDescriptor, 4, project.maxColors);
        }

        // The serializers for beads, palette and distribution come from fixed slots 5, 6 and 7 of
        // the project's table, which are the same slots deserialize uses.
        KSerializer2 beadsSerializer = PixelArtProject.beadSerializers[5];
        EmptyList emptyList = EmptyList.INSTANCE;
        // The beads list is compared by equals against EmptyList.INSTANCE, and any list unequal to
        // it is written.
        if(output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(project.beads, emptyList)) {
            output.encodeSerializableElement(serialDescriptor, 5, beadsSerializer, project.beads);
        }

        KSerializer2 paletteSerializer = PixelArtProject.beadSerializers[6];
        if(output.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(project.colorPalette, emptyList)) {
            output.encodeSerializableElement(serialDescriptor, 6, paletteSerializer, project.colorPalette);
        }

        KSerializer2 distributionSerializer = PixelArtProject.beadSerializers[7];
        // The distribution map is compared against ColorSpace2.INSTANCE as its default.
        if(output.shouldEncodeElementDefault(serialDescriptor, 7) || !Intrinsics.areEqual(project.colorDistribution, ColorSpace2.INSTANCE)) {
            output.encodeSerializableElement(serialDescriptor, 7, distributionSerializer, project.colorDistribution);
        }

        ByteStringFactory defaultBrand = BeadBrand.DEFAULT;
        // The brand is omitted only when skipping is allowed and the brand equals the fixed brand
        // string literal.
        if(output.shouldEncodeElementDefault(serialDescriptor, 8) || !Intrinsics.areEqual(project.beadBrand, "Mard")) {
            output.encodeStringElement(serialDescriptor, 8, project.beadBrand);
        }

        // The default is the clock reading at serialization time, so createdAt is written unless
        // it equals the current millisecond exactly; WireCreatedAtCodec encodes the value.
        if(output.shouldEncodeElementDefault(serialDescriptor, 9) || project.createdAt != System.currentTimeMillis()) {
            output.encodeSerializableElement(serialDescriptor, 9, WireCreatedAtCodec.INSTANCE, Long.valueOf(project.createdAt));
        }

        // Double.compare treats NaN as unequal to 1.0, so a NaN ratio is written, while a ratio of
        // 1.0 is omitted when skipping is allowed.
        if(output.shouldEncodeElementDefault(serialDescriptor, 10) || Double.compare(project.originalAspectRatio, 1.0) != 0) {
            output.encodeDoubleElement(serialDescriptor, 10, project.originalAspectRatio);
        }

        if(output.shouldEncodeElementDefault(serialDescriptor, 11) || project.baseGridWidth != 29) {
            output.encodeIntElement(serialDescriptor, 11, project.baseGridWidth);
        }

        // conversionVersion and beadsRevision both default to 0, so any nonzero value is written.
        if(output.shouldEncodeElementDefault(serialDescriptor, 12) || project.conversionVersion != 0) {
            output.encodeIntElement(serialDescriptor, 12, project.conversionVersion);
        }

        if(output.shouldEncodeElementDefault(serialDescriptor, 13) || project.beadsRevision != 0L) {
            output.encodeLongElement(serialDescriptor, 13, project.beadsRevision);
        }

        // Closes the structure after all fourteen checks, whichever elements were written.
        output.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer2[] getElementSerializers() {
        // Returns ArraySerializerKt.EMPTY_ARRAY, so this method supplies no serializers.
        return ArraySerializerKt.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        // All the reads below use this composite decoder and finish with endStructure.
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        KSerializer2[] serializers = PixelArtProject.beadSerializers;
        String projectId;
        String name;
        int gridWidth;
        int gridHeight;
        int maxColors;
        List beads;
        List colorPalette;
        Map colorDistribution;
        String beadBrand;
        long createdAt;
        double originalAspectRatio;
        int baseGridWidth;
        int conversionVersion;
        long beadsRevision;
        int seenMask;
        // Sequential mode reads all 14 elements in descriptor order without indices, so every bit
        // is set: 16383 is 0x3FFF, which covers bits 0 to 13.
        if(input.decodeSequentially()) {
            projectId = input.decodeStringElement(serialDescriptor, 0);
            name = input.decodeStringElement(serialDescriptor, 1);
            gridWidth = input.decodeIntElement(serialDescriptor, 2);
            gridHeight = input.decodeIntElement(serialDescriptor, 3);
            maxColors = input.decodeIntElement(serialDescriptor, 4);
            // Null is passed as the previous value because nothing has been read yet for this
            // element.
            beads = (List)input.decodeSerializableElement(serialDescriptor, 5, serializers[5], null);
            colorPalette = (List)input.decodeSerializableElement(serialDescriptor, 6, serializers[6], null);
            colorDistribution = (Map)input.decodeSerializableElement(serialDescriptor, 7, serializers[7], null);
            beadBrand = input.decodeStringElement(serialDescriptor, 8);
            createdAt = ((Number)input.decodeSerializableElement(serialDescriptor, 9, WireCreatedAtCodec.INSTANCE, 0L)).longValue();
            originalAspectRatio = input.decodeDoubleElement(serialDescriptor, 10);
            baseGridWidth = input.decodeIntElement(serialDescriptor, 11);
            conversionVersion = input.decodeIntElement(serialDescriptor, 12);
            beadsRevision = input.decodeLongElement(serialDescriptor, 13);
            seenMask = 16383;
        }
        else {
            // Indexed mode starts every field at null or zero; an element absent from the input
            // keeps that value and leaves its mask bit clear.
            boolean reading = true;
            projectId = null;
            name = null;
            gridWidth = 0;
            gridHeight = 0;
            maxColors = 0;
            beads = null;
            colorPalette = null;
            colorDistribution = null;
            beadBrand = null;
            createdAt = 0L;
            originalAspectRatio = 0.0;
            baseGridWidth = 0;
            conversionVersion = 0;
            beadsRevision = 0L;
            seenMask = 0;
            while(reading) {
                // Index -1 ends the loop, indices 0 to 13 decode that element and set bit 1 <<
                // index, and any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                switch(index) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        projectId = input.decodeStringElement(serialDescriptor, 0);
                        // Example: an input with only name and beads gives a seenMask of 2 | 32 =
                        // 34.
                        seenMask |= 1;
                        break;
                    }
                    case 1: {
                        name = input.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    }
                    case 2: {
                        gridWidth = input.decodeIntElement(serialDescriptor, 2);
                        seenMask |= 4;
                        break;
                    }
                    case 3: {
                        gridHeight = input.decodeIntElement(serialDescriptor, 3);
                        seenMask |= 8;
                        break;
                    }
                    case 4: {
                        maxColors = input.decodeIntElement(serialDescriptor, 4);
                        seenMask |= 16;
                        break;
                    }
                    case 5: {
                        // The value already read for this index, or null, is passed in as the
                        // previous value if the element appears again.
                        beads = (List)input.decodeSerializableElement(serialDescriptor, 5, serializers[5], beads);
                        seenMask |= 32;
                        break;
                    }
                    case 6: {
                        colorPalette = (List)input.decodeSerializableElement(serialDescriptor, 6, serializers[6], colorPalette);
                        seenMask |= 0x40;
                        break;
                    }
                    case 7: {
                        colorDistribution = (Map)input.decodeSerializableElement(serialDescriptor, 7, serializers[7], colorDistribution);
                        seenMask |= 0x80;
                        break;
                    }
                    case 8: {
                        beadBrand = input.decodeStringElement(serialDescriptor, 8);
                        seenMask |= 0x100;
                        break;
                    }
                    case 9: {
                        // The current createdAt, which is 0 until it is read, is boxed as the
                        // previous value for WireCreatedAtCodec.
                        createdAt = ((Number)input.decodeSerializableElement(serialDescriptor, 9, WireCreatedAtCodec.INSTANCE, Long.valueOf(createdAt))).longValue();
                        seenMask |= 0x200;
                        break;
                    }
                    case 10: {
                        originalAspectRatio = input.decodeDoubleElement(serialDescriptor, 10);
                        seenMask |= 0x400;
                        break;
                    }
                    case 11: {
                        baseGridWidth = input.decodeIntElement(serialDescriptor, 11);
                        seenMask |= 0x800;
                        break;
                    }
                    case 12: {
                        conversionVersion = input.decodeIntElement(serialDescriptor, 12);
                        seenMask |= 0x1000;
                        break;
                    }
                    case 13: {
                        // A repeated primitive element simply overwrites the earlier value, and
                        // ORing its bit again changes nothing.
                        beadsRevision = input.decodeLongElement(serialDescriptor, 13);
                        seenMask |= 0x2000;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }

        input.endStructure(serialDescriptor);
        // The mask comes first, followed by the values in element order 0 to 13.
        return new PixelArtProject(seenMask, projectId, name, gridWidth, gridHeight, maxColors, beads, colorPalette, colorDistribution, beadBrand, createdAt, originalAspectRatio, baseGridWidth, conversionVersion, beadsRevision);
    }

    @Override
    public final KSerializer2[] getOptionalSerializers() {
        // The array position is the element index: strings at 0, 1 and 8, ints at 2 to 4 and at 11
        // and 12, the table serializers at 5 to 7, the createdAt codec at 9, the double at 10 and
        // the long at 13.
        KSerializer2[] serializers = PixelArtProject.beadSerializers;
        KSerializer2 beadsSerializer = serializers[5];
        KSerializer2 paletteSerializer = serializers[6];
        KSerializer2 distributionSerializer = serializers[7];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer2[]{stringSerializer, stringSerializer, intSerializer, intSerializer, intSerializer, beadsSerializer, paletteSerializer, distributionSerializer, stringSerializer, WireCreatedAtCodec.INSTANCE, DoubleSerializer.INSTANCE, intSerializer, intSerializer, LongSerializer.INSTANCE};
    }
}
