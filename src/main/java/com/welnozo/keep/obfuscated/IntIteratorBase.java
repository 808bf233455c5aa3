/*
 * Read-only Iterator base for ints: subclasses implement nextInt, next boxes its result into an
 * Integer, and remove always throws UnsupportedOperationException.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public abstract class IntIteratorBase implements Iterator, BeadMarker {
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    @NotNull
    public final Integer next() {
        return this.nextInt();
    }

    public abstract int nextInt();
}
