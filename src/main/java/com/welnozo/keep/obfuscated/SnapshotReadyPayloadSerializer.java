/*
 * Converts a snapshot-ready payload of four elements to and from any kotlinx.serialization format.
 * The descriptor built at class load names the elements and fixes their indexes. dispatch writes
 * the elements in index order. fetch reads them either all at once or one index at a time, records
 * the ones it saw in a bit mask, and passes that mask to the payload's constructor.
 */
package com.welnozo.keep.obfuscated;

public final class SnapshotReadyPayloadSerializer implements KSerializer {

    public static final SnapshotReadyPayloadSerializer INSTANCE = new SnapshotReadyPayloadSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Indexes 0 to 3 follow this order and are used by both dispatch and fetch. revision and
        // resourceName are required, while checksum and byteCount are optional.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.SnapshotReadyPayload", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("revision", false);
        pluginGeneratedSerialDescriptor.addElement("resourceName", false);
        pluginGeneratedSerialDescriptor.addElement("checksum", true);
        pluginGeneratedSerialDescriptor.addElement("byteCount", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        SnapshotReadyPayload value = (SnapshotReadyPayload) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(desc);
        // revision and resourceName are always written, whatever their values.
        beginStructure.encodeLongElement(desc, 0, value.revision);
        beginStructure.encodeStringElement(desc, 1, value.resourceName);
        // Optional elements are written only when they differ from the default or the format asks for defaults.
        if (beginStructure.shouldEncodeElementDefault(desc, 2) || value.checksum != 0) {
            beginStructure.encodeLongElement(desc, 2, value.checksum);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 3) || value.byteCount != 0) {
            beginStructure.encodeIntElement(desc, 3, value.byteCount);
        }
        beginStructure.endStructure(desc);
    }

    @Override
    public final KSerializer2[] getElementSerializers() {
        return EmptyArray.EMPTY_ARRAY;
    }

    @Override
    public final Object fetch(Decoder decoder) {
        long checksum;
        String resourceName;
        int seen;
        long revision;
        int byteCount;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(desc);
        // In sequential mode the format supplies the elements in order with none left out, so all
        // four are read in turn.
        if (beginStructure.decodeSequentially()) {
            long decodeLongElement = beginStructure.decodeLongElement(desc, 0);
            String decodeStringElement = beginStructure.decodeStringElement(desc, 1);
            checksum = beginStructure.decodeLongElement(desc, 2);
            byteCount = beginStructure.decodeIntElement(desc, 3);
            resourceName = decodeStringElement;
            revision = decodeLongElement;
            // 15 sets all four bits, one per element, since every element was read.
            seen = 15;
        } else {
            long decodedRevision = 0;
            String decodedName = null;
            int decodedMask = 0;
            int decodedCount = 0;
            boolean reading = true;
            checksum = 0;
            while (reading) {
                int index = beginStructure.decodeElementIndex(desc);
                // An index of -1 means no elements remain and ends the loop. Before that, elements
                // can arrive in any order.
                if (index != -1) {
                    if (index == 0) {
                        decodedRevision = beginStructure.decodeLongElement(desc, 0);
                        // Each element sets its own bit: revision sets 1, resourceName 2, checksum
                        // 4 and byteCount 8.
                        decodedMask |= 1;
                    } else if (index == 1) {
                        decodedName = beginStructure.decodeStringElement(desc, 1);
                        decodedMask |= 2;
                    } else if (index == 2) {
                        checksum = beginStructure.decodeLongElement(desc, 2);
                        decodedMask |= 4;
                    } else {
                        if (index != 3) {
                            // Any index outside 0 to 3 aborts decoding with UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        decodedCount = beginStructure.decodeIntElement(desc, 3);
                        decodedMask |= 8;
                    }
                } else {
                    reading = false;
                }
            }
            // Missing elements keep their starting values. For example, input with only revision
            // and resourceName gives mask 3, checksum 0 and byteCount 0, and a missing
            // resourceName stays null.
            resourceName = decodedName;
            byteCount = decodedCount;
            revision = decodedRevision;
            seen = decodedMask;
        }
        beginStructure.endStructure(desc);
        return new SnapshotReadyPayload(seen, revision, resourceName, checksum, byteCount);
    }

    @Override
    public final KSerializer2[] getOptionalSerializers() {
        // Gives one serializer per element in index order: long, nullable string, long and int.
        return new KSerializer2[]{LongSerializer.INSTANCE, NullableStringSerializer.INSTANCE, LongSerializer.INSTANCE, IntSerializer.INSTANCE};
    }
}
