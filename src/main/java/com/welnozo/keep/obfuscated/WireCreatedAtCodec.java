/*
 * Serialises a createdAt timestamp held as a long of epoch milliseconds. Encoding hands an
 * EventHandler encoder a TextContent; any other encoder gets a plain long. Decoding from JSON
 * accepts several numeric scales and also numeric strings. When nothing parses it substitutes the
 * current time, so a bad value silently becomes the decode time. Non-JSON decoders read a plain
 * long.
 */
package com.welnozo.keep.obfuscated;

public final class WireCreatedAtCodec implements KSerializer2 {

    public static final WireCreatedAtCodec INSTANCE = new WireCreatedAtCodec();
    public static final PrimitiveSerialDescriptor descriptor = AppUtils2.buildSerialDescriptor("WireCreatedAt", PrimitiveKind.LONG);


    @Override
    public final SerialDescriptor getFlow() {
        return descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object o) {
        Long value = ((Number) o).longValue();
        if (encoder instanceof EventHandler) {
            ((EventHandler) encoder).handle(new TextContent(value, false, null));
        } else {
            encoder.encodeLong(value);
        }
    }

    @Override
    public final Object fetch(Decoder decoder) {
        Long createdAt;
        if (decoder instanceof JsonDecoder) {
            JsonElement json = Defaults.toJsonElement(((JsonDecoder) decoder).readTree());
            if (!json.isPrimitive()) {
                // Numeric timestamp: epoch milliseconds, epoch seconds, or seconds since 2001-01-01.
                Double number = NumberParser.parseDoubleOrNull(json.contentString());
                if (number != null) {
                    double d = number.doubleValue();
                    // For example, 1.7e12 is kept as milliseconds and 1.7e9 seconds becomes 1.7e12
                    // ms. 5e8 becomes 500000000000 + 978307200000 = 1478307200000. Zero and
                    // negative numbers also take the last branch.
                    if (d >= 1e12) {
                        // A fractional millisecond value is truncated toward zero by the cast.
                        createdAt = (long) d;
                    } else if (d >= 1e9) {
                        createdAt = (long) (d * 1000.0);
                    } else {
                        createdAt = (long) (d * 1000.0) + 978307200000L;
                    }
                } else {
                    // Content that is not a number decodes to the current time instead of failing.
                    createdAt = System.currentTimeMillis();
                }
            } else {
                // String content: epoch milliseconds.
                Long longVal = StringNumberConversionsKt.parseLongOrNull(json.contentString());
                // Only an integer string parses. "1.5" or an empty string falls back to the
                // current time.
                createdAt = longVal != null ? longVal.longValue() : System.currentTimeMillis();
            }
        } else {
            createdAt = decoder.decodeLong();
        }
        return createdAt;
    }
}
