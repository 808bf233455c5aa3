/*
 * Growable long array whose first size slots hold the contents; setValue raises the capacity and
 * getValue returns a copy trimmed to size.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class LongArrayBuffer extends Counter {
    public long[] values;
    public int size;

    @Override
    public final Object getValue() {
        long[] copy = Arrays.copyOf(this.values, this.size);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        return copy;
    }

    @Override
    public final void setValue(int amount) {
        // Grows only when amount exceeds the current length, to double the length or to amount if
        // that is larger: length 4 with amount 5 gives 8, amount 10 gives 10, and length 0 with
        // amount 1 gives 1. size is left unchanged.
        if (this.values.length < amount) {
            int newSize = this.values.length * 2;
            if(amount >= newSize) newSize = amount;
            this.values = Arrays.copyOf(this.values, newSize);
            Intrinsics.checkNotNullExpressionValue(this.values, "copyOf(...)");
        }
    }

    @Override
    public final int getCount() {
        return this.size;
    }
}
