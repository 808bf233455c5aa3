/*
 * Walks a ReadOnlyList forward and backward from a chosen starting position. add and set always
 * throw UnsupportedOperationException.
 */
package com.welnozo.keep.obfuscated;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListSliceIterator extends ImmutableIteratorBase implements ListIterator {
    public final int size;
    public int index;
    public final ReadOnlyList list;

    public ListSliceIterator(ReadOnlyList list, int startIndex) {
        super(0);
        // The size is read once here, and hasNext keeps using this value even if the list later
        // changes length.
        int size = list.size();

        // startIndex may equal size; for a list of 3, starts 0 to 3 are accepted, and a start of 3
        // gives hasNext false at once.
        if (startIndex < 0 || startIndex > size) {
            throw new IndexOutOfBoundsException(ContinuationIntercepted.outOfRangeMessage(startIndex, size, "index"));
        }

        this.size = size;
        this.index = startIndex;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.index < this.size;
    }

    public final boolean hasPrevious() {
        return this.index > 0;
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object element = elementAt(this.index);
        this.index++;
        return element;
    }

    public final int nextIndex() {
        return this.index;
    }

    /**
     * index always names the next element. next reads it and then advances, while previous steps
     * back before reading, so a call to next followed by previous returns the same element.
     */
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int updatedIndex = this.index - 1;
        this.index = updatedIndex;
        return elementAt(updatedIndex);
    }

    public final int previousIndex() {
        return this.index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
