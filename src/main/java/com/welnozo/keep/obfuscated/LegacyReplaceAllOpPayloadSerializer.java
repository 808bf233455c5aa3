/*
 * Serializes a payload of two ints, fromColorIndex and toColorIndex, through a structure encoder
 * and decoder described by a two-element descriptor. The static block builds the singleton and the
 * descriptor together, since the descriptor takes the serializer itself as an argument. dispatch
 * writes element 0 and then element 1. fetch reads them either in declared order or by returned
 * index, and records which ones were seen in a bitmask passed to the payload constructor.
 */
package com.welnozo.keep.obfuscated;

public final class LegacyReplaceAllOpPayloadSerializer implements TypedSerializer {
    public static final LegacyReplaceAllOpPayloadSerializer instance;
    public static final GeneratedDescriptor descriptor;
    static {
        instance = new LegacyReplaceAllOpPayloadSerializer();
        // The count 2 must match the two addElement calls, whose order fixes the indexes 0 and 1
        // used by dispatch and fetch.
        GeneratedDescriptor serialDescriptor = new GeneratedDescriptor("com.welnozo.keep.bead.collaboration.LegacyReplaceAllOpPayload", instance, 2);
        serialDescriptor.addElement("fromColorIndex", false);
        serialDescriptor.addElement("toColorIndex", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final TypeDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public final void dispatch(ValueEncoder encoder, Object value) {
        LegacyReplaceAllOpPayload legacyReplaceAllOpPayload = (LegacyReplaceAllOpPayload) value;
        RuntimeChecks.checkNotNullParameter(legacyReplaceAllOpPayload, "value");
        GeneratedDescriptor serialDescriptor = descriptor;
        StructureEncoder structure = encoder.beginStructure(serialDescriptor);
        structure.encodeIntElement(serialDescriptor, 0, legacyReplaceAllOpPayload.fromColorIndex);
        structure.encodeIntElement(serialDescriptor, 1, legacyReplaceAllOpPayload.toColorIndex);
        structure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer2[] getElementSerializers() {
        // Returns CodecUtils.EMPTY_ARRAY, so this method supplies no serializers; the int codecs
        // come from getOptionalSerializers.
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object fetch(ValueDecoder decoder) {
        GeneratedDescriptor serialDescriptor = descriptor;
        StructureDecoder structure = decoder.beginStructure(serialDescriptor);
        int fromColorIndex;
        int toColorIndex;
        int seenMask;
        // In sequential mode the decoder yields elements in declared order, so both are read
        // directly and marked seen with mask 3, meaning bits 0 and 1.
        if (structure.decodeSequentially()) {
            fromColorIndex = structure.decodeIntElement(serialDescriptor, 0);
            toColorIndex = structure.decodeIntElement(serialDescriptor, 1);
            seenMask = 3;
        } else {
            boolean reading = true;
            fromColorIndex = 0;
            toColorIndex = 0;
            seenMask = 0;
            while (reading) {
                // -1 ends the structure, and any index other than 0 or 1 throws
                // UnexpectedFieldException. For example, input holding only toColorIndex leaves
                // fromColorIndex at 0 and seenMask at 2.
                int decodeElementIndex = structure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    fromColorIndex = structure.decodeIntElement(serialDescriptor, 0);
                    seenMask |= 1;
                } else if (decodeElementIndex == 1) {
                    toColorIndex = structure.decodeIntElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else {
                    throw new UnexpectedFieldException(decodeElementIndex);
                }
            }
        }
        structure.endStructure(serialDescriptor);
        // The mask travels with the values so the payload constructor learns which fields were
        // actually present.
        return new LegacyReplaceAllOpPayload(seenMask, fromColorIndex, toColorIndex);
    }

    @Override
    public final KSerializer2[] getOptionalSerializers() {
        KSerializer2[] serializers = new KSerializer2[2];
        // Each of the two elements gets the int codec, one array slot per descriptor index.
        serializers[1] = serializers[0] = IntCodec.INSTANCE;
        return serializers;
    }
}
