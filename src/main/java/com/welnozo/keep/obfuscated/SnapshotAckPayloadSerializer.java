/*
 * Serializes and deserializes the snapshot acknowledgement payload, whose only field is a long
 * revision at element index 0. Writing always emits that element, and reading accepts it in
 * sequential or indexed form and records in a bit mask whether it was seen.
 */
package com.welnozo.keep.obfuscated;

public final class SnapshotAckPayloadSerializer implements TypedSerializer {
    public static final SnapshotAckPayloadSerializer INSTANCE = new SnapshotAckPayloadSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Built once for the shared INSTANCE with one element slot, which the next call fills with
        // revision.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.SnapshotAckPayload", INSTANCE, 1);
        serialDescriptor.addElement("revision", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        // One entry per element, in index order: the long serializer for revision.
        StateChannel[] arrayOfLongSerializers = new StateChannel[1];
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        arrayOfLongSerializers[0] = longSerializer;
        return arrayOfLongSerializers;
    }

    @Override
    public final StateChannel[] getTypeParameterSerializers() {
        return SerializerArrays.EMPTY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean canDecodeSequentially = compositeDecoder.decodeSequentially();
        long revisionValue = 0;
        // Bit 0 is set once revision has been read; the mask and the value go to the payload
        // constructor, so a message without revision passes mask 0 and revision 0.
        int bitFlags = 0;
        if (canDecodeSequentially) {
            // Sequential decoders give elements in order without indices, so element 0 is read
            // directly.
            revisionValue = compositeDecoder.decodeLongElement(serialDescriptor, 0);
            bitFlags = 1;
        } else {
            boolean isAccumulating = true;
            while (isAccumulating) {
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    isAccumulating = false;
                } else if (index == 0) {
                    revisionValue = compositeDecoder.decodeLongElement(serialDescriptor, 0);
                    bitFlags |= 1;
                } else {
                    // Any index other than 0 or the -1 end marker is rejected.
                    throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        return new SnapshotAckPayload(bitFlags, revisionValue);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SnapshotAckPayload snapshotPayload = (SnapshotAckPayload) value;
        Intrinsics.checkNotNullParameter(snapshotPayload, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeLongElement(serialDescriptor, 0, snapshotPayload.revision);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
