/*
 * Serializes a BeadMap as a map from nullable string keys to JSON elements. Each call delegates to
 * a newly built MapSerializer. The decoder or encoder is checked by CoroutineUtils before any data
 * is read or written, and getFlow reports BeadMapDescriptor.
 */
package com.welnozo.keep.obfuscated;

import java.util.Map;

public final class MapValueSerializer implements StateChannel {
    public static final MapValueSerializer INSTANCE = new MapValueSerializer();
    public static final BeadMapDescriptor descriptor = BeadMapDescriptor.INSTANCE;

    @Override
    public final Object fetch(Decoder decoder) {
        CoroutineUtils.assertDecoder(decoder);
        // The decoded map is wrapped in a new BeadMap instead of being returned as is.
        return new BeadMap(
            (Map)new MapSerializer(NullableStringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1).fetch(decoder));
    }

    @Override
    public final SerialDescriptor getFlow() {
        return MapValueSerializer.descriptor;
    }

    @Override
    public final void dispatch(Encoder encoder, Object value) {
        BeadMap beadMap = (BeadMap)value;
        Intrinsics.checkNotNullParameter(beadMap, "value");
        CoroutineUtils.assertEncoder(encoder);
        new MapSerializer(NullableStringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1).dispatch(encoder, beadMap);
    }
}
