/*
 * Serializes and deserializes SessionHelloPayload as five required elements in fixed order:
 * roomCode and projectName as strings, revision as a long, gridWidth and gridHeight as ints. One
 * shared INSTANCE and descriptor are built in the static block, and the element indices 0 to 4 set
 * there are the ones both serialize and deserialize use. Decoding records which elements arrived
 * in a bit mask and hands it, with the values, to the SessionHelloPayload constructor.
 */
package com.welnozo.keep.obfuscated;

public final class SessionHelloPayloadSerializer implements TypedSerializer {
    public static final SessionHelloPayloadSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SessionHelloPayloadSerializer sessionHelloPayloadSerializer = new SessionHelloPayloadSerializer();
        INSTANCE = sessionHelloPayloadSerializer;
        // The order of the addElement calls fixes each element's index; false marks each as not
        // optional.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.SessionHelloPayload", sessionHelloPayloadSerializer, 5);
        serialDescriptor.addElement("roomCode", false);
        serialDescriptor.addElement("projectName", false);
        serialDescriptor.addElement("revision", false);
        serialDescriptor.addElement("gridWidth", false);
        serialDescriptor.addElement("gridHeight", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int i;
        int i2;
        String str;
        long j;
        String str2;
        int i3;
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
        int i6 = 0;
        // In sequential mode the format supplies all five elements in order, so the mask is set to
        // 31, every bit.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            String strDecodeStringElement = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 0);
            String strDecodeStringElement2 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 1);
            long jDecodeLongElement = compositeDecoderBeginStructure.decodeLongElement(descriptor2, 2);
            int iDecodeIntElement = compositeDecoderBeginStructure.decodeIntElement(descriptor2, 3);
            i = compositeDecoderBeginStructure.decodeIntElement(descriptor2, 4);
            str2 = strDecodeStringElement2;
            i3 = iDecodeIntElement;
            j = jDecodeLongElement;
            str = strDecodeStringElement;
            i2 = 31;
        } else {
            // Holds the mask of elements seen: 1 roomCode, 2 projectName, 4 revision, 8 gridWidth,
            // 16 gridHeight; for example roomCode and revision alone give 5.
            int iDecodeElementIndex = 0;
            String strDecodeStringElement3 = null;
            String strDecodeStringElement4 = null;
            long jDecodeLongElement2 = 0;
            boolean z = true;
            int iDecodeIntElement2 = 0;
            while (z) {
                int iDecodeElementIndex2 = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
                switch (iDecodeElementIndex2) {
                    // -1 means the input has no more elements, ending the loop.
                    case -1:
                        z = false;
                        break;
                    case 0:
                        strDecodeStringElement3 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 0);
                        iDecodeElementIndex |= 1;
                        break;
                    case 1:
                        strDecodeStringElement4 = compositeDecoderBeginStructure.decodeStringElement(descriptor2, 1);
                        iDecodeElementIndex |= 2;
                        break;
                    case 2:
                        jDecodeLongElement2 = compositeDecoderBeginStructure.decodeLongElement(descriptor2, 2);
                        iDecodeElementIndex |= 4;
                        break;
                    case 3:
                        iDecodeElementIndex |= 8;
                        iDecodeIntElement2 = compositeDecoderBeginStructure.decodeIntElement(descriptor2, 3);
                        break;
                    case 4:
                        i6 = compositeDecoderBeginStructure.decodeIntElement(descriptor2, 4);
                        iDecodeElementIndex |= 16;
                        break;
                    // Any index outside 0 to 4 is rejected.
                    default:
                        throw new UnknownFieldException(iDecodeElementIndex2);
                }
            }
            // Elements never seen keep null or 0.
            i = i6;
            i2 = iDecodeElementIndex;
            str = strDecodeStringElement3;
            j = jDecodeLongElement2;
            str2 = strDecodeStringElement4;
            i3 = iDecodeIntElement2;
        }
        // Closes the structure opened by beginStructure once every element is read.
        compositeDecoderBeginStructure.endStructure(descriptor2);
        // Constructor order is mask, gridWidth, gridHeight, revision, roomCode, projectName,
        // unlike element order.
        return new SessionHelloPayload(i2, i3, i, j, str, str2);
    }

    @Override
    public KSerializer2[] getOptionalSerializers() {
        // Serializers for the five elements in index order: two strings, a long, two ints.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer2[]{stringSerializer, stringSerializer, LongSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public KSerializer2[] getElementSerializers() {
        return EmptyArray.EMPTY_ARRAY;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        SessionHelloPayload value2 = (SessionHelloPayload) value;
        // A null value fails here before anything is written.
        Intrinsics.checkNotNullParameter(value2, "value");
        PluginGeneratedSerialDescriptor descriptor2 = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
        // Writes all five elements in index order, matching the descriptor.
        compositeEncoderBeginStructure.encodeStringElement(descriptor2, 0, value2.roomCode);
        compositeEncoderBeginStructure.encodeStringElement(descriptor2, 1, value2.projectName);
        compositeEncoderBeginStructure.encodeLongElement(descriptor2, 2, value2.revision);
        compositeEncoderBeginStructure.encodeIntElement(descriptor2, 3, value2.gridWidth);
        compositeEncoderBeginStructure.encodeIntElement(descriptor2, 4, value2.gridHeight);
        compositeEncoderBeginStructure.endStructure(descriptor2);
    }
}
