/*
 * Represents a slice of another ItemIterable bounded by one count, with mode setting how that
 * count applies and how further slicing combines. previousPage and nextPage avoid nesting where
 * they can, either summing two counts into one slice or building a SlicedIterable range directly.
 * They nest a new slice over this only when the sum overflows. iterator hands this to
 * SliceIterator, adding a byte argument in mode 1.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public final class SequenceSlice implements ItemIterable, PageRangeSource {
    public final int mode;
    public final ItemIterable countField;
    public final int pageSize;

    /**
     * Both branches store the same fields and reject a negative count with
     * IllegalArgumentException. Later methods test only for mode 0, so any other value behaves as
     * mode 1.
     */
    public SequenceSlice(ItemIterable sequence, int count, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.countField = sequence;
                this.pageSize = count;
                if (count < 0) {
                    throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
                }
                return;
            default:
                this.countField = sequence;
                this.pageSize = count;
                if (count < 0) {
                    throw new IllegalArgumentException(("count must be non-negative, but was " + count + '.').toString());
                }
                return;
        }
    }

    @Override
    public final ItemIterable previousPage(int count) {
        switch (this.mode) {
            case 0:
                int newCount = pageSize + count;
                // A negative sum means int overflow, e.g. 2147483647 + 1; the new count is then
                // layered on top of this slice instead of being merged.
                if (newCount < 0) {
                    return new SequenceSlice(this, count, 0);
                }
                return new SequenceSlice(countField, newCount, 0);
            default:
                // A count reaching pageSize returns EmptyIterable.INSTANCE; a smaller one gives
                // the range from count to pageSize.
                if (count >= pageSize) {
                    return EmptyIterable.INSTANCE;
                }
                return new SlicedIterable(countField, count, pageSize);
        }
    }

    @Override
    public final ItemIterable nextPage(int count) {
        switch (this.mode) {
            case 0:
                int start = pageSize;
                int newCount = start + count;
                if (newCount < 0) {
                    return new SequenceSlice(this, count, 1);
                }
                // The range runs from pageSize to pageSize + count, e.g. pageSize 3 and count 2
                // give 3 to 5.
                return new SlicedIterable(countField, start, newCount);
            default:
                // A count of at least pageSize returns this unchanged; a smaller one builds a
                // slice bounded by count instead.
                if (count >= pageSize) {
                    return this;
                }
                return new SequenceSlice(countField, count, 1);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new SliceIterator(this);
            default:
                return new SliceIterator(this, (byte) 0);
        }
    }
}
