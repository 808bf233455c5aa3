/*
 * Decodes collections through a builder that subclasses supply. It creates a builder, reads
 * elements into it in one sequential pass or by index until the end marker, then turns the builder
 * into the result.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public abstract class CollectionSerializer implements StateChannel {
    @Override
    public Object deserialize(Decoder decoder) {
        return decodeStructure(decoder);
    }

    public final Object decodeStructure(Decoder decoder) {
        int index;
        Object builder = createBuilder();
        // Offset added to each decoded index, so with startIndex 3 an element reported at index 2
        // lands at position 5.
        int startIndex = startIndex(builder);
        CompositeDecoder decoderBegin = decoder.beginStructure(getDescriptor());

        // Sequential decoders report the size up front, so the builder is sized once before
        // elements are read in order.
        if (decoderBegin.decodeSequentially()) {
            int size = decoderBegin.decodeCollectionSize(getDescriptor());
            allocate(size, builder);
            decodeElements(decoderBegin, builder, startIndex, size);
        } else {
            while (true) {
                index = decoderBegin.decodeElementIndex(getDescriptor());
                // -1 means no elements remain.
                if (index == -1) break;
                decodeElement(decoderBegin, startIndex + index, builder, true);
            }
        }
        decoderBegin.endStructure(getDescriptor());
        return build(builder);
    }

    public abstract void allocate(int size, Object obj);

    public abstract Object build(Object obj);

    public abstract Object createBuilder();

    public abstract void decodeElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex);

    public abstract void decodeElements(CompositeDecoder decoder, Object builder, int startIndex, int size);

    public abstract Iterator iteratorOf(Object obj);

    public abstract int sizeOf(Object obj);

    public abstract int startIndex(Object obj);

    public abstract Object toBuilder(Object obj);
}
