/*
 * Iterates an arithmetic int progression from start toward end by step, with end itself as the
 * last value. Emptiness is decided once in the constructor, and nextInt stops after it returns
 * end.
 */
package com.welnozo.keep.obfuscated;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntValueIterator {
    public final int end;
    public boolean hasNextValue;
    public int nextValue;
    public final int step;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean nonEmpty = false;
        // end must lie a whole number of steps from start, because only an exact match with end
        // ends the run. For example, 1, 7, 3 yields 1, 4, 7, while 5, 1, 1 is empty.
        if (step > 0 ? start <= end : start >= end) {
            nonEmpty = true;
        }
        this.hasNextValue = nonEmpty;
        // An empty range parks nextValue on end with hasNextValue false, so the first nextInt
        // throws NoSuchElementException.
        this.nextValue = !nonEmpty ? this.end : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        if (value == this.end) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.nextValue = this.step + value;
        }
        return value;
    }
}
