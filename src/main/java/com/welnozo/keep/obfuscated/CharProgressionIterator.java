/*
 * Iterates chars from a start toward a final element by a signed step, boxing each one as a
 * Character. A positive step runs upward and a zero or negative step runs downward. Iteration ends
 * only when next equals finalElement, so the final element must be reachable from the start in
 * whole steps.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharProgressionIterator implements Iterator, BeadMarker {
    public final int finalElement;
    public boolean hasNext;
    public int next;
    public final int step;

    public CharProgressionIterator(char c, char c2, int i) {
        this.step = i;
        this.finalElement = c2;
        boolean z = true;
        // The iterator starts empty when the range runs against the step, for example 'a' to 'c'
        // with step -1; next then starts at the final element.
        if (i <= 0 ? Comparisons.compare(c, c2) < 0 : Comparisons.compare(c, c2) > 0) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? c2 : c;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.next;
        if (i != this.finalElement) {
            this.next = this.step + i;
        } else {
            // On the last element hasNext is cleared. A further call finds next still equal to
            // finalElement and throws NoSuchElementException.
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return Character.valueOf((char) i);
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
