/*
 * Serializes JSON primitives by delegating. NullElement goes through the ShapeTokens serializer,
 * and every other primitive is cast to TextContent and written by JsonLiteralSerializer.
 * Deserializing reads one JSON element and rejects anything that is not a JsonPrimitive.
 */
package com.welnozo.keep.obfuscated;

/* JsonPrimitive 的序列化与反序列化 */
public final class JsonPrimitiveSerializer implements KSerializer2 {
    public static final JsonPrimitiveSerializer INSTANCE = new JsonPrimitiveSerializer();

    /**
     * The descriptor has the OPEN primitive kind and no element descriptors.
     */
    public static final SerialDescriptorImplBase descriptor = AppUtils2.buildSerialDescriptorWithKind("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.OPEN, new SerialDescriptor[0], UiLambda.NullReceiverAssertion);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        JsonPrimitive jsonElement = (JsonPrimitive) value;
        Intrinsics.checkNotNullParameter(jsonElement, "value");
        // Encoding requires a JSON encoder, and this check runs before any dispatch.
        CoroutineUtils.verifyJsonEncoder(encoder);
        if (jsonElement instanceof NullElement) {
            encoder.encodeSerializableValue(ShapeTokens.INSTANCE, NullElement.INSTANCE);
        } else {
            // A primitive that is neither NullElement nor TextContent fails this cast.
            encoder.encodeSerializableValue(JsonLiteralSerializer.INSTANCE, (TextContent) jsonElement);
        }
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Attribute element = CoroutineUtils.asJsonDecoder(decoder).decodeJsonElement();
        if (!(element instanceof JsonPrimitive)) {
            // The error names the element's actual class by its simple name and carries the
            // element's text.
            throw AppContextHolder.unexpectedElement("Unexpected JSON element, expected JsonPrimitive, had " + ClassRefs.simpleNameOf(element.getClass()), element.toString(), -1);
        }
        return (JsonPrimitive) element;
    }

    public JsonPrimitiveSerializer() {
    }
}
