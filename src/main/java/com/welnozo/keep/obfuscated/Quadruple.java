/*
 * Immutable value of two boxed floats and two boxed ints with field-wise equals, hashCode and
 * toString.
 */
package com.welnozo.keep.obfuscated;

public final class Quadruple {
    public final Float first;
    public final Float second;
    public final Integer third;
    public final Integer fourth;

    public Quadruple(Float f, Float f2, Integer num, Integer num2) {
        this.first = f;
        this.second = f2;
        this.third = num;
        this.fourth = num2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quadruple)) {
            return false;
        }
        Quadruple quadruple = (Quadruple) obj;
        // Every field of this object must be non-null here; Float.equals also treats NaN as equal
        // to NaN and 0.0f as different from -0.0f.
        if (!this.first.equals(quadruple.first) || !this.second.equals(quadruple.second) || !this.third.equals(quadruple.third) || !this.fourth.equals(quadruple.fourth)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the four hashes with 31 in field order: ((h1 * 31 + h2) * 31 + h3) * 31 + h4.
        return this.fourth.hashCode() + ((this.third.hashCode() + ((this.second.hashCode() + (this.first.hashCode() * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Quadruple(first=" + this.first + ", second=" + this.second + ", third=" + this.third + ", fourth=" + this.fourth + ")";
    }
}
