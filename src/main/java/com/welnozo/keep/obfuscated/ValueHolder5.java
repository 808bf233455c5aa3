/*
 * Wraps one value with equality and hashing based only on that value; null hashes to 0. toString
 * prints ClosedState values as they are and anything else as Value(x). ABSENT is a shared
 * ClosedMarker.
 */
package com.welnozo.keep.obfuscated;

public final class ValueHolder5 {
    public static final ClosedMarker ABSENT = new ClosedMarker();
    public final Object value;

    public ValueHolder5(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ValueHolder5) && Intrinsics.c(this.value, ((ValueHolder5) obj).value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // Example: a wrapped 5 prints as Value(5).
        return obj instanceof ClosedState ? obj.toString() : "Value(" + obj + ')';
    }
}
