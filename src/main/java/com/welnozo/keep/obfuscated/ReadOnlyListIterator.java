/*
 * Read-only list iterator over an IndexedCollection that starts at a chosen position. The cursor
 * sits between elements, so previous() steps back and then reads, nextIndex returns the cursor,
 * and previousIndex returns one less. add and set always throw UnsupportedOperationException.
 */
package com.welnozo.keep.obfuscated;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends ArrayIterator implements ListIterator {
    public final IndexedCollection backingList;

    public ReadOnlyListIterator(IndexedCollection list, int index) {
        // The superclass is given position 0, then the requested index is checked by checkPosition
        // against the list size and replaces it.
        super(list, 0);
        this.backingList = list;
        CollectionCompanion companion = IndexedCollection.Companion;
        int size = list.size();
        companion.getClass();
        CollectionCompanion.checkPosition(index, size);
        this.index = index;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Example: with index 2, previous() moves the cursor to 1 and returns element 1;
        // previousIndex then gives 0.
        int i = this.index - 1;
        this.index = i;
        return this.backingList.get(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.index - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
