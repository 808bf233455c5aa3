/*
 * Encodes and decodes RequestGridSnapshotPayload as a structure with one string element, reason.
 * It uses one shared instance and a descriptor that the static block builds once. Encoding may
 * leave the element out, and decoding records in a bit mask whether the element arrived. That mask
 * is passed to the payload constructor together with the value.
 */
package com.welnozo.keep.obfuscated;

public final class RequestGridSnapshotPayloadSerializer implements TypedSerializer {
    public static final RequestGridSnapshotPayloadSerializer INSTANCE;
    public static final GeneratedDescriptor descriptor;

    static {
        RequestGridSnapshotPayloadSerializer serializer = new RequestGridSnapshotPayloadSerializer();
        INSTANCE = serializer;
        // Declares a single element, reason, with a true flag, so the encoder may leave it out and
        // the decoder must cope without it.
        GeneratedDescriptor desc = new GeneratedDescriptor(
                "com.welnozo.keep.bead.collaboration.RequestGridSnapshotPayload", serializer, 1);
        desc.addElement("reason", true);
        descriptor = desc;
    }

    @Override
    public final TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object value) {
        RequestGridSnapshotPayload payload = (RequestGridSnapshotPayload) value;
        RuntimeChecks.checkParameterNotNull(payload, "value");
        GeneratedDescriptor desc = descriptor;
        StructureEncoder output = encoder.beginStructure(desc);
        // The reason is skipped while it still holds its default value
        if (output.shouldEncodeElementDefault(desc, 0) || !RuntimeChecks.areEqual(payload.reason, "")) {
            output.encodeStringElement(desc, 0, payload.reason);
        }
        output.endStructure(desc);
    }

    @Override
    public final StateChannel[] getElementSerializers() {
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        int leftToRead;
        String reason;
        GeneratedDescriptor desc = descriptor;
        StructureDecoder input = decoder.beginStructure(desc);
        // In sequential mode, reason is read directly as element 0 and marked present in the mask.
        if (input.decodeSequentially()) {
            reason = input.decodeStringElement(desc, 0);
            leftToRead = 1;
        } else {
            boolean continueLoop = true;
            // Bit 0 of leftToRead records whether reason arrived. For example, a structure without
            // it returns index -1 at once, so the constructor gets a mask of 0 and a null reason.
            leftToRead = 0;
            reason = null;
            while (continueLoop) {
                int index = input.decodeElementIndex(desc);
                if (index == -1) {
                    continueLoop = false;
                } else if (index == 0) {
                    reason = input.decodeStringElement(desc, 0);
                    leftToRead |= 1;
                } else {
                    // Any index other than 0 or -1 fails, because the descriptor has only element
                    // 0.
                    throw new UnknownElementException(index);
                }
            }
        }
        input.endStructure(desc);
        return new RequestGridSnapshotPayload(leftToRead, reason);
    }

    @Override
    public final StateChannel[] getOptionalSerializers() {
        // Returns a new one-element array on every call.
        return new StateChannel[]{NullableStringSerializer.INSTANCE};
    }
}
