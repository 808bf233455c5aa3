/*
 * Converts WireEnvelope values to and from any format that supplies an Encoder or Decoder, using a
 * six-element descriptor built once in the static block. serialize always writes type, sessionId
 * and senderPeerId. It writes sentAt, payload and protocolVersion only when they differ from their
 * defaults or the encoder asks for defaults. fetch reads elements in fixed order or by index,
 * records which arrived in a bit mask, and passes the mask with the values to the WireEnvelope
 * constructor. Both directions depend on the indices 0 to 5 matching the addElement order.
 */
package com.welnozo.keep.obfuscated;

public final class WireEnvelopeSerializer implements TypedSerializer {
    public static final WireEnvelopeSerializer INSTANCE;
    /**
     * Shared by every serialize and fetch call; it is assigned after INSTANCE because its
     * constructor takes INSTANCE.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        WireEnvelope value = (WireEnvelope) obj;
        Intrinsics.checkNotNullParameter(value, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The type element uses the first child serializer, which is the same one fetch and
        // getOptionalSerializers use for element 0.
        beginStructure.encodeSerializableElement(serialDescriptor, 0, WireEnvelope.$childSerializers[0], value.type);
        beginStructure.encodeStringElement(serialDescriptor, 1, value.sessionId);
        beginStructure.encodeStringElement(serialDescriptor, 2, value.senderPeerId);
        // Optional elements are written only when they differ from their default or the format asks for defaults
        boolean encodeSentAt = beginStructure.shouldEncodeElementDefault(serialDescriptor, 3);
        long sentAt = value.sentAt;
        // The sentAt comparison is against the clock at encoding time, so sentAt is omitted only
        // when it equals that exact millisecond and the format skips defaults.
        if (encodeSentAt || sentAt != System.currentTimeMillis()) {
            beginStructure.encodeLongElement(serialDescriptor, 3, sentAt);
        }
        boolean encodePayload = beginStructure.shouldEncodeElementDefault(serialDescriptor, 4);
        String payload = value.payload;
        // With defaults skipped, an empty payload writes nothing, and fetch then leaves payload
        // null because element 4 never arrives.
        if (encodePayload || !Intrinsics.areEqual(payload, "")) {
            beginStructure.encodeStringElement(serialDescriptor, 4, payload);
        }
        boolean encodeProtocolVersion = beginStructure.shouldEncodeElementDefault(serialDescriptor, 5);
        int protocolVersion = value.protocolVersion;
        // Version 3 is the default, so an envelope at version 3 omits element 5 unless defaults
        // are requested.
        if (encodeProtocolVersion || protocolVersion != 3) {
            beginStructure.encodeIntElement(serialDescriptor, 5, protocolVersion);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer2[] getElementSerializers() {
        // Returns SerializerArrays.EMPTY, while the per-element serializers come from
        // getOptionalSerializers.
        return SerializerArrays.EMPTY;
    }

    @Override
    public final Object fetch(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        KSerializer2[] kSerializer2Arr = WireEnvelope.$childSerializers;
        MessageKind messageKind;
        String sessionId;
        String senderPeerId;
        String payload;
        int protocolVersion;
        // One bit per element that was read
        int seenMask;
        long sentAt;
        // When the decoder promises sequential order, all six elements are read by index without
        // consulting decodeElementIndex.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            messageKind = (MessageKind) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, kSerializer2Arr[0], null);
            sessionId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
            senderPeerId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
            sentAt = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 3);
            payload = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 4);
            protocolVersion = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 5);
            // 63 is binary 111111, one set bit for each of the six elements, meaning every element
            // counts as present.
            seenMask = 63;
        } else {
            // Elements that never arrive keep these starting values: null for the strings and
            // kind, 0 for sentAt and protocolVersion.
            sentAt = 0L;
            boolean reading = true;
            messageKind = null;
            sessionId = null;
            senderPeerId = null;
            payload = null;
            protocolVersion = 0;
            seenMask = 0;
            while (reading) {
                // The loop exits on -1, while any index above 5 throws below, so unknown elements
                // are rejected rather than skipped.
                int index = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        // all elements read
                        reading = false;
                        continue;
                    case 0:
                        // The previously decoded kind is passed back in, so a repeated type
                        // element can build on the earlier value.
                        messageKind = (MessageKind) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, kSerializer2Arr[0], messageKind);
                        seenMask |= 1;
                        continue;
                    case 1:
                        sessionId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        continue;
                    case 2:
                        senderPeerId = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 2);
                        seenMask |= 4;
                        continue;
                    case 3:
                        sentAt = compositeDecoderBeginStructure.decodeLongElement(serialDescriptor, 3);
                        seenMask |= 8;
                        continue;
                    case 4:
                        payload = compositeDecoderBeginStructure.decodeStringElement(serialDescriptor, 4);
                        seenMask |= 16;
                        continue;
                    case 5:
                        protocolVersion = compositeDecoderBeginStructure.decodeIntElement(serialDescriptor, 5);
                        seenMask |= 32;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // Only type, sessionId and senderPeerId arriving gives mask 1|2|4 = 7, which reaches the
        // constructor with payload still null.
        return new WireEnvelope(seenMask, messageKind, sessionId, senderPeerId, sentAt, payload, protocolVersion);
    }

    @Override
    public final KSerializer2[] getOptionalSerializers() {
        // One serializer per element in descriptor order: kind, three strings, a long and an int,
        // which must stay aligned with indices 0 to 5.
        return new KSerializer2[]{WireEnvelope.$childSerializers[0], StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, StringSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    static {
        // INSTANCE must exist before the descriptor is built because the descriptor constructor
        // receives it.
        INSTANCE = new WireEnvelopeSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.WireEnvelope", INSTANCE, 6);
        serialDescriptor.addElement("type", false);
        serialDescriptor.addElement("sessionId", false);
        serialDescriptor.addElement("senderPeerId", false);
        // The true flag marks sentAt, payload and protocolVersion as optional, matching the
        // default checks in serialize. The first three elements stay required.
        serialDescriptor.addElement("sentAt", true);
        serialDescriptor.addElement("payload", true);
        serialDescriptor.addElement("protocolVersion", true);
        descriptor = serialDescriptor;
    }
}
