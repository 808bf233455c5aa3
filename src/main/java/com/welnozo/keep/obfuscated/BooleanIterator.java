/*
 * Base for read-only iterators over primitive booleans: subclasses supply nextBoolean, next boxes
 * its result, and remove always throws UnsupportedOperationException.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public abstract class BooleanIterator implements Iterator, BeadMarker {
    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @NonNull2
    public final Boolean next() {
        return Boolean.valueOf(nextBoolean());
    }

    public abstract boolean nextBoolean();
}
