/*
 * A single shared INSTANCE with one static descriptor. serialize first hands the encoder to
 * verify, then picks the element serializer by runtime type. deserialize views the decoder as a
 * Json decoder and reads one whole element from it.
 */
package com.welnozo.keep.obfuscated;

/**
 * Serializes a JsonElement with the serializer of its concrete kind.
 * It can be used only with a Json format.
 */
public final class JsonElementSerializer implements KSerializer {
    public static final JsonElementSerializer INSTANCE = new JsonElementSerializer();
    /**
     * Built once when the class loads, with an empty array of element descriptors; getDescriptor
     * always returns this same object.
     */
    public static final SerialDescriptorImpl descriptor = SerialDescriptorsKt.buildSerialDescriptor(
            "kotlinx.serialization.json.JsonElement",
            PR.k,
            new SerialDescriptor[0],
            UiLambda.JsonElementDescriptorLambda);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonElement element = (JsonElement) value;
        Intrinsics.i(element, "value");
        JsonElementSerializersKt.verify(encoder);
        // The kinds are checked in this order. An element that is none of the three falls through
        // every branch and writes nothing.
        if (element instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(JsonPrimitiveSerializer.INSTANCE, element);
        } else if (element instanceof JsonObject) {
            encoder.encodeSerializableValue(JsonObjectSerializer.INSTANCE, element);
        } else if (element instanceof JsonArray) {
            encoder.encodeSerializableValue(JsonArraySerializer.INSTANCE, element);
        }
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return JsonElementSerializersKt.asJsonDecoder(decoder).decodeJsonElement();
    }
}
