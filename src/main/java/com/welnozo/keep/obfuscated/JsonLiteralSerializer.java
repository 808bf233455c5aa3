/*
 * Serializer for JSON literal values, represented as TextContent, exposed as one shared INSTANCE
 * with a string-kind descriptor. Decoding reads a single element through the JSON decoder and
 * accepts it only if it is a TextContent. Encoding writes the literal in the most specific
 * primitive form its text allows.
 */
package com.welnozo.keep.obfuscated;

public final class JsonLiteralSerializer implements KSerializer2 {
    public static final JsonLiteralSerializer INSTANCE = new JsonLiteralSerializer();
    public static final PrimitiveSerialDescriptor descriptor = AppUtils2.buildSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING);

    @Override // com.welnozo.keep.obfuscated.KSerializer2
    public final Object fetch(Decoder decoder) {
        Attribute attributeDecodeJsonElement = CoroutineUtils.asJsonDecoder(decoder).decodeJsonElement();
        if (attributeDecodeJsonElement instanceof TextContent) {
            return (TextContent) attributeDecodeJsonElement;
        }
        // Any other element type raises a JSON error that names the element's class and quotes its
        // text.
        throw AppContextHolder.jsonError("Unexpected JSON element, expected JsonLiteral, had " + ClassRefs.simpleName(attributeDecodeJsonElement.getClass()), attributeDecodeJsonElement.toString(), -1);
    }

    @Override // com.welnozo.keep.obfuscated.KSerializer2
    public final SerialDescriptor getFlow() {
        return descriptor;
    }

    @Override // com.welnozo.keep.obfuscated.KSerializer2
    public final void dispatch(Encoder encoder, Object obj) {
        TextContent textContent = (TextContent) obj;
        Intrinsics.checkNotNullParameter(textContent, "value");
        // Encoding works only through a JSON encoder, and this check runs before anything is
        // written.
        CoroutineUtils.verifyJsonEncoder(encoder);
        boolean z = textContent.inline;
        String str = textContent.text;
        // When the inline flag is set, the text is written as a string unchanged, even if it looks
        // numeric.
        if (z) {
            encoder.encodeString(str);
            return;
        }
        // A literal that carries its own descriptor is written as a string through that
        // descriptor's inline encoder.
        SerialDescriptor serialDescriptor = textContent.contentType;
        if (serialDescriptor != null) {
            encoder.encodeInline(serialDescriptor).encodeString(str);
            return;
        }
        // Otherwise the text is tried in order as a long, an unsigned long and a double before
        // falling back. For example, "42" becomes a long and never a double, "1.5" becomes a
        // double, and "abc" reaches the string case.
        Number longOrNull = StringNumberConversionsKt.parseLongOrNull(str);
        if (longOrNull != null) {
            encoder.encodeLong(longOrNull.longValue());
            return;
        }
        UnsignedLong unsignedOrNull = BitmapUtilsKt.parseUnsignedOrNull(str);
        if (unsignedOrNull != null) {
            encoder.encodeInline(UnsignedLongSerializer.descriptor).encodeLong(unsignedOrNull.value);
            return;
        }
        Number d = NumberParsing.parseDoubleOrNull(str);
        if (d != null) {
            encoder.encodeDouble(d.doubleValue());
            return;
        }
        // The boolean match is exact and case-sensitive, so "True" is written as a string.
        Boolean boolValueOf = str.equals("true") ? Boolean.TRUE : str.equals("false") ? Boolean.FALSE : null;
        if (boolValueOf != null) {
            encoder.encodeBoolean(boolValueOf.booleanValue());
        } else {
            encoder.encodeString(str);
        }
    }
}
