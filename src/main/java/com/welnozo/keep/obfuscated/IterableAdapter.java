/*
 * Adapts one of several sources to Iterable, with kind telling iterator() how to cast the stored
 * object. The source can be an object array, an int, long, float or double array, a factory that
 * yields an Iterator, an IterableSource or an IndexedSource. Every iterator() call builds a new
 * iterator over the stored source.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public final class IterableAdapter implements Iterable, BeadMarker {
    // Selects which kind of source this adapter iterates.
    public final int kind;
    public final Object source;

    /**
     * Fixes kind to 5, so every iterator() call invokes the factory again and wraps the Iterator
     * it returns.
     */
    public IterableAdapter(ComposeNodeFactory function0) {
        this.kind = 5;
        this.source = (LambdaBase) function0;
    }

    public IterableAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        // A kind that does not fit the stored object's type fails with ClassCastException here,
        // not at construction.
        switch (this.kind) {
            case 0:
                return ColorIdUtils.wrapArray((Object[]) this.source);
            case 1:
                int[] ints = (int[]) this.source;
                RuntimeChecks.checkNotNullParameter(ints, "array");
                return new IntArrayIterator(ints);
            case 2:
                long[] longs = (long[]) this.source;
                RuntimeChecks.checkNotNullParameter(longs, "array");
                return new LongArrayIterator(longs);
            case 3:
                float[] floats = (float[]) this.source;
                RuntimeChecks.checkNotNullParameter(floats, "array");
                return new ArrayValuesIterator(floats);
            case 4:
                double[] doubles = (double[]) this.source;
                RuntimeChecks.checkNotNullParameter(doubles, "array");
                return new ArrayValuesIterator(doubles);
            case 5:
                return new IteratorWrapper((Iterator) ((ComposeNodeFactory) ((LambdaBase) this.source)).invoke());
            case 6:
                IterableSource iterableSource = (IterableSource) this.source;
                return new IterableSourceIterator(iterableSource);
            default:
                // Any kind outside 0 to 6 treats the source as an IndexedSource.
                return new ArrayValuesIterator((IndexedSource) this.source);
        }
    }
}
