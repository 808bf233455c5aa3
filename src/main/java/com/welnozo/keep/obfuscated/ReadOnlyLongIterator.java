/*
 * Adapts a primitive long source to Iterator<Long> by boxing, and refuses removal.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

/**
 * Read-only iterator over primitive long values.
 */
public abstract class ReadOnlyLongIterator implements Iterator<Long>, BeadMarker {
    public abstract long nextLong();

    @IteratorBridge
    public final Long next() {
        return nextLong();
    }

    @Override // java.util.Iterator
    public void remove() {
        // Removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
