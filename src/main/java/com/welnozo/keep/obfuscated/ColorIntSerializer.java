/*
 * Serializes a color as an int and reads one back from several input shapes. Writing sends the int
 * straight to a plain encoder, or gives a tree-building EventHandler a TextContent built from it.
 * Reading from a plain decoder uses decodeInt. Reading from an ElementDecoder decodes one element
 * and turns color text, numeric text or an object-form CodableColor into an ARGB int, falling back
 * to 0 when nothing fits.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;

public final class ColorIntSerializer implements WireSerializer {
    public static final ColorIntSerializer INSTANCE = new ColorIntSerializer();
    /**
     * Primitive INT-kind descriptor named WireBeadColorInt, returned by getFlow.
     */
    public static final NamedPrimitiveDescriptor descriptor = DescriptorFactory.primitive("WireBeadColorInt", PrimitiveValueKind.INT);
    /**
     * Configuration handed to the tree decoder when an object-form color is read.
     */
    public static final EventDispatcher intSerializer = Utf8CodecUtils.buildConfiguration(UiLambda.JsonConfigurerLast);

    @Override
    public SerialTypeDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public void dispatch(ValueEncoder encoder, Object obj2) {
        // Any Number is accepted and narrowed with intValue, so a Long of 4294901760 becomes
        // -65536.
        int iIntValue = ((Number) obj2).intValue();
        if (!(encoder instanceof EventHandler)) {
            encoder.encodeInt(iIntValue);
            return;
        }
        EventHandler eventHandler = (EventHandler) encoder;
        Integer numValueOf = Integer.valueOf(iIntValue);
        Notations notations = Defaults.DEFAULT_NOTATIONS;
        eventHandler.handle(new TextContent(numValueOf, false, null));
    }

    @Override
    public Object fetch(ValueDecoder decoder) {
        int i;
        if (decoder instanceof ElementDecoder) {
            Attribute attributeA = ((ElementDecoder) decoder).decodeElement();
            if (attributeA instanceof PrimitiveAttribute) {
                PrimitiveAttribute primitive = (PrimitiveAttribute) attributeA;
                String strContentString = primitive.contentString();
                // For primitive content a color string is tried first: Color.parseColor("#FF0000")
                // gives 0xFFFF0000, which is -65536 as an int.
                if (primitive.isPrimitive()) {
                    Object objParseColor;
                    try {
                        objParseColor = Color.parseColor(strContentString);
                    } catch (Throwable th) {
                        objParseColor = Utf8CodecUtils.wrapFailure(th);
                    }
                    // A parse failure is wrapped rather than thrown. When the wrapped result holds
                    // an exception, the text is read as a long truncated to int, or as 0 if that
                    // also fails.
                    if (ResultChecker.exceptionOrNull(objParseColor) != null) {
                        Long lOrNull = IntegerParsing.toLongOrNull(strContentString);
                        objParseColor = Integer.valueOf(lOrNull != null ? (int) lOrNull.longValue() : 0);
                    }
                    i = ((Number) objParseColor).intValue();
                } else {
                    // For other primitive content a long is tried first, then a double truncated
                    // toward zero, so "12.9" yields 12 and text that parses as neither yields 0.
                    Long lOrNull2 = IntegerParsing.toLongOrNull(strContentString);
                    if (lOrNull2 != null) {
                        i = (int) lOrNull2.longValue();
                    } else {
                        Double dY = DecimalParsing.toDoubleOrNull(strContentString);
                        i = dY != null ? (int) dY.doubleValue() : 0;
                    }
                }
            } else if (attributeA instanceof BeadMap) {
                // An object-form color is decoded through CodableColor's own serializer and
                // converted with toArgb.
                WireSerializer<CodableColor> deserializer = CodableColor.Companion.serializer();
                EventDispatcher json = intSerializer;
                TreeDecoder treeDecoder;
                if (attributeA instanceof BeadMap) {
                    treeDecoder = new ObjectTreeDecoder(json, (BeadMap) attributeA, null, null);
                } else if (attributeA instanceof ArrayAttribute) {
                    treeDecoder = new ArrayTreeDecoder(json, (ArrayAttribute) attributeA);
                } else {
                    boolean isLiteral;
                    if (attributeA instanceof TextContent) {
                        isLiteral = true;
                    } else {
                        isLiteral = LangUtils.areEqual(((BeadMap) attributeA).value, NullAttribute.INSTANCE);
                    }
                    if (!isLiteral) {
                        throw new DecodingException(0);
                    }
                    treeDecoder = new PrimitiveTreeDecoder(json, (PrimitiveAttribute) attributeA);
                }
                i = ((CodableColor) AppUtils.decodeWith(treeDecoder, deserializer)).toArgb();
            } else {
                // Any other element kind, such as an array, reads as 0.
                i = 0;
            }
            return Integer.valueOf(i);
        }
        // Decoders that are not ElementDecoders read the int directly, with no color parsing.
        return Integer.valueOf(decoder.decodeInt());
    }
}
