/*
 * Converts NicknameAnnouncePayload to and from a structured encoding with one string element,
 * nickname, at index 0. A shared instance and descriptor are built once in the static block.
 * dispatch always writes the nickname. fetch reads it back and records whether it was present in a
 * one-bit mask, which it passes to the payload constructor.
 */
package com.welnozo.keep.obfuscated;

public final class NicknameAnnouncePayloadSerializer implements TypedSerializer {
    public static final NicknameAnnouncePayloadSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        NicknameAnnouncePayloadSerializer nicknameAnnouncePayloadSerializer = new NicknameAnnouncePayloadSerializer();
        instance = nicknameAnnouncePayloadSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.NicknameAnnouncePayload", nicknameAnnouncePayloadSerializer, 1);
        pluginGeneratedSerialDescriptor.j("nickname", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        NicknameAnnouncePayload value = (NicknameAnnouncePayload) obj;
        Intrinsics.i(value, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder dispatchAll = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        dispatchAll.encodeStringElement(pluginGeneratedSerialDescriptor, 0, value.nickname);
        dispatchAll.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object fetch(Decoder decoder) {
        String strDecodeStringElement;
        // The mask starts at 1 because sequential decoding always supplies index 0. The indexed
        // path below overrides it with what it actually saw.
        int seenMask = 1;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
        } else {
            boolean reading = true;
            int i = 0;
            String str = null;
            while (reading) {
                // Each decoded index is checked before reading. -1 ends the structure, 0 reads the
                // nickname, and any other index throws UnknownFieldException.
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (elementIndex == -1) {
                    reading = false;
                } else {
                    if (elementIndex != 0) {
                        throw new UnknownFieldException(elementIndex);
                    }
                    str = compositeDecoderBeginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    // If the structure holds no elements, the loop exits with a mask of 0 and a
                    // null nickname, and both go to the constructor.
                    i |= 1;
                }
            }
            // A repeated nickname element overwrites the earlier one, and the bit stays set.
            strDecodeStringElement = str;
            seenMask = i;
        }
        compositeDecoderBeginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new NicknameAnnouncePayload(seenMask, strDecodeStringElement);
    }

    @Override
    public final StateChannel[] getOptionalSerializers() {
        // There is a single entry, matching the descriptor's single element at index 0.
        return new StateChannel[]{StringSerializer.INSTANCE};
    }
}
