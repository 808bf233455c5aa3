/*
 * Integer range over the inherited values that getStart and getEndInclusive return. The range is
 * empty whenever the start exceeds the end. Every empty range equals every other empty range and
 * hashes to -1, so equals and hashCode stay consistent. EMPTY is a shared 1..0 instance.
 */
package com.welnozo.keep.obfuscated;

public final class IntRangeImpl extends jF implements kd, SortedKey {
    public static final IntRangeImpl EMPTY = new IntRangeImpl(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRangeImpl) {
            // Two empty ranges are equal whatever their bounds, so 5..1 equals 1..0. Non-empty
            // ranges must match on both bounds, and step is not compared.
            if (isEmpty() && ((IntRangeImpl) obj).isEmpty()) {
                return true;
            }
            IntRangeImpl intRangeImpl = (IntRangeImpl) obj;
            if (this.a != intRangeImpl.a || this.b != intRangeImpl.b) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.b);
    }

    @Override
    public final Comparable getStart() {
        return Integer.valueOf(this.a);
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2 * 31 + 5 = 67.
        return (this.a * 31) + this.b;
    }

    @Override
    public final boolean isEmpty() {
        if (this.a > this.b) {
            return true;
        }
        return false;
    }

    public final boolean contains(int value) {
        // Both bounds are included: 2..5 contains 2 and 5. An empty range such as 1..0 contains
        // nothing.
        return this.a <= value && value <= this.b;
    }

    @Override
    public final String toString() {
        // Prints the bounds as they are, so EMPTY prints as "1..0".
        return "" + this.a + ".." + this.b;
    }

    public IntRangeImpl(int first, int last, int step) {
        super(first, last, step);
    }
}
