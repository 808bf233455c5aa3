/*
 * kotlinx.serialization serializer for a structure with one element, members. The static block
 * builds the shared INSTANCE and a descriptor with one element. dispatch writes members at index 0
 * with the first serializer in MemberList.childSerializers. fetch reads members back, either in
 * one sequential step or by looping over element indices until the end marker, and then builds a
 * MemberList from a presence bitmask and the decoded list.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class MemberListSerializer implements TypedSerializer {
    public static final MemberListSerializer INSTANCE;

    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
        MemberListSerializer serializer = new MemberListSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.MemberListPayload", serializer, 1);
        // The false argument declares members as a non-optional element.
        serialDescriptor.addElement("members", false);
        DESCRIPTOR = serialDescriptor;
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final SerialDescriptor getFlow() {
        return DESCRIPTOR;
    }

    @Override
    public final StateChannel[] getOptionalSerializers() {
        // Index 0 matches the only element declared in the descriptor.
        StateChannel membersSerializer = MemberList.childSerializers[0];
        return new StateChannel[]{membersSerializer};
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        MemberList value = (MemberList) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        StateChannel[] serializers = MemberList.childSerializers;
        composite.encodeSerializableElement(descriptor, 0, serializers[0], value.members);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object fetch(Decoder decoder) {
        // bitmask of the fields that were decoded
        int present;
        PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        StateChannel[] serializers = MemberList.childSerializers;
        Object members = null;
        // Sequential decoding means the format delivers elements in declared order, so members is
        // read once without asking for an index.
        if (!composite.decodeSequentially()) {
            int i = 0;
            boolean reading = true;
            while (reading) {
                int decodeElementIndex = composite.decodeElementIndex(descriptor);
                // -1 marks the end of the structure. Since only index 0 is declared, any other
                // index throws UnknownFieldException.
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex != 0) {
                    throw new UnknownFieldException(decodeElementIndex);
                } else {
                    // The value decoded so far is passed back in, so the element serializer
                    // decides what to do with a members entry that repeats.
                    members = composite.decodeSerializableElement(descriptor, 0, serializers[0], members);
                    i = 1;
                }
            }
            // present is 1 only if members was seen, so an empty object yields 0 and leaves
            // members null.
            present = i;
        } else {
            members = composite.decodeSerializableElement(descriptor, 0, serializers[0], null);
            present = 1;
        }
        composite.endStructure(descriptor);
        return new MemberList(present, (List) members);
    }
}
