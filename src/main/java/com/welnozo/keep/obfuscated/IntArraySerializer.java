/*
 * Serializer for int[] built on PrimitiveArraySerializer, with IntSerializer for the elements.
 * Decoding goes through an IntArrayBuilder: toBuilder seeds it from an existing array and
 * readElement appends each decoded int. Encoding writes the first size elements by index. empty
 * supplies a zero-length array.
 */
package com.welnozo.keep.obfuscated;

public final class IntArraySerializer extends PrimitiveArraySerializer {
    public static final IntArraySerializer INSTANCE = new IntArraySerializer(IntSerializer.INSTANCE);

    public IntArraySerializer(StateChannel elementSerializer) {
        super(elementSerializer);
    }

    @Override
    public final int collectionSize(Object obj) {
        int[] array = (int[]) obj;
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @Override
    public final void readElement(CompositeDecoder decoder, int index, Object obj, boolean checkIndex) {
        IntArrayBuilder builder = (IntArrayBuilder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        int value = decoder.decodeIntElement(descriptor, index);
        // Runs before the append; builder.data is read only after this call, so if the call
        // replaces the array, the new one is written.
        Counter.increment(builder);
        int[] buffer = builder.data;
        int position = builder.count;
        // Writes at the old count and then advances it: with count 3 the value goes to index 3 and
        // count becomes 4.
        builder.count = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        int[] array = (int[]) obj;
        Intrinsics.checkNotNullParameter(array, "<this>");
        IntArrayBuilder intArrayBuilder = new IntArrayBuilder();
        // Starts from the given array with count at its length. For example, a 3-element array
        // gives count 3, and the next decoded value lands at index 3.
        intArrayBuilder.data = array;
        intArrayBuilder.count = array.length;
        intArrayBuilder.setValue(10);
        return intArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new int[0];
    }

    @Override
    public final void writeContent(CompositeEncoder compositeEncoder, Object obj, int size) {
        int[] array = (int[]) obj;
        Intrinsics.checkNotNullParameter(compositeEncoder, "encoder");
        Intrinsics.checkNotNullParameter(array, "content");
        // Writes only indices below size; a size larger than the array's length would throw
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < size; index++) {
            compositeEncoder.encodeIntElement(descriptor, index, array[index]);
        }
    }
}
