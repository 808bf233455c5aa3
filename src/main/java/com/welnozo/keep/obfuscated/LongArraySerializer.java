/*
 * Serializes a long-array wrapper by reading elements one at a time into a growable builder and
 * writing them back as inline long elements; the shared INSTANCE uses the long element serializer.
 */
package com.welnozo.keep.obfuscated;

public final class LongArraySerializer extends PrimitiveCollectionSerializer {
    public static final LongArraySerializer INSTANCE = new LongArraySerializer(LongSerializerHolder.INSTANCE);

    public LongArraySerializer(StateChannel serializer) {
        super(serializer);
    }

    @Override
    public final int sizeOf(Object collection) {
        long[] longArray = ((ULongArrayCollection) collection).storage;
        Intrinsics.checkNotNullParameter(longArray, "$this$collectionSize");
        return longArray.length;
    }

    @Override
    public final void decodeElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        ULongArrayBuilder uLongArrayBuilder = (ULongArrayBuilder) builder;
        Intrinsics.checkNotNullParameter(uLongArrayBuilder, "builder");
        // The decoded value is appended at the builder's current end; the given index only selects
        // which element to decode.
        long value = decoder.decodeInlineElement(this.descriptor, index).decodeLong();
        // make room for one more element before appending
        PrimitiveBuilderBase.ensureCapacityDefault(uLongArrayBuilder);
        uLongArrayBuilder.buffer[uLongArrayBuilder.position++] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] longArray = ((ULongArrayCollection) obj).storage;
        Intrinsics.checkNotNullParameter(longArray, "$this$toBuilder");
        ULongArrayBuilder builder = new ULongArrayBuilder();
        builder.buffer = longArray;
        // Setting position to the array length marks the existing values as filled, so new
        // elements are appended after them.
        builder.position = longArray.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public final Object empty() {
        return new ULongArrayCollection(new long[0]);
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        long[] content = ((ULongArrayCollection) obj).storage;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        // Only the first size values are written, so size 3 writes indices 0, 1 and 2; a size
        // larger than the array throws ArrayIndexOutOfBoundsException.
        int i = 0;
        while (i < size) {
            compositeEncoder.encodeInlineElement(this.descriptor, i).encodeLong(content[i]);
            i++;
        }
    }
}
