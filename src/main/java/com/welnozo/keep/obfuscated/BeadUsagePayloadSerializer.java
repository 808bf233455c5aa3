/*
 * Converts BeadUsagePayload to and from a structured encoding with three elements in a fixed
 * order: an int colorId, a string code and a nullable string hex. The static block builds one
 * shared instance and one descriptor, and every encode and decode call refers to that same
 * descriptor. dispatch writes the fields by index, and fetch reads them back either in order or by
 * index. fetch also records which indices were actually seen in a bit mask, which it hands to the
 * payload constructor.
 */
package com.welnozo.keep.obfuscated;

public final class BeadUsagePayloadSerializer implements TypedSerializer {
    public static final BeadUsagePayloadSerializer instance;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor constructor takes
        // the serializer itself as an argument.
        BeadUsagePayloadSerializer beadUsagePayloadSerializer = new BeadUsagePayloadSerializer();
        instance = beadUsagePayloadSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.data.BeadUsagePayload", beadUsagePayloadSerializer, 3);
        pluginGeneratedSerialDescriptor.j("colorId", false);
        pluginGeneratedSerialDescriptor.j("code", false);
        pluginGeneratedSerialDescriptor.j("hex", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object obj) {
        BeadUsagePayload value = (BeadUsagePayload) obj;
        Intrinsics.i(value, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder dispatchAll = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Indices 0, 1 and 2 must match the order in which the static block adds the element
        // names, because decoders look fields up by these positions.
        dispatchAll.encodeIntElement(pluginGeneratedSerialDescriptor, 0, value.colorId);
        dispatchAll.encodeStringElement(pluginGeneratedSerialDescriptor, 1, value.code);
        // A null hex is skipped unless the encoder asks for default values to be written. Output
        // without a hex element therefore means hex was null.
        if (dispatchAll.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || value.hex != null) {
            dispatchAll.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, value.hex);
        }
        dispatchAll.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object fetch(Decoder decoder) {
        int colorId;
        String code;
        String hex;
        int seenMask;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // In sequential mode the decoder promises all three elements in index order, so every bit
        // is set at once: 7 is binary 111, covering bits 1, 2 and 4.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            colorId = compositeDecoderBeginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
            code = compositeDecoderBeginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
            hex = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, null);
            seenMask = 7;
        } else {
            boolean reading = true;
            colorId = 0;
            code = null;
            hex = null;
            seenMask = 0;
            while (reading) {
                // A return of -1 ends the structure. Each other index ORs in its own bit, so input
                // holding only colorId and code leaves seenMask at 1 | 2 = 3.
                int elementIndex = compositeDecoderBeginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (elementIndex == -1) {
                    reading = false;
                } else if (elementIndex == 0) {
                    colorId = compositeDecoderBeginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                    seenMask |= 1;
                } else if (elementIndex == 1) {
                    code = compositeDecoderBeginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                    seenMask |= 2;
                } else {
                    if (elementIndex != 2) {
                        // An index above 2 cannot map to any field and stops decoding with
                        // UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                    }
                    // The current hex is passed in as the previous value, so a repeated hex
                    // element replaces the earlier one.
                    hex = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, hex);
                    seenMask |= 4;
                }
            }
        }
        compositeDecoderBeginStructure.endStructure(pluginGeneratedSerialDescriptor);
        // The mask goes to the constructor together with the values, including a null code when
        // index 1 never appeared.
        return new BeadUsagePayload(seenMask, colorId, code, hex);
    }

    @Override
    public final StateChannel[] getOptionalSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The entries follow element index order. The entry for hex wraps the string serializer
        // through CodecUtils.buffered instead of using it directly.
        return new StateChannel[]{IntSerializer.INSTANCE, stringSerializer, CodecUtils.buffered(stringSerializer)};
    }
}
