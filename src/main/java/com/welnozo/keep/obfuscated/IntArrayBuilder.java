/*
 * Growable int buffer: setValue ensures capacity, count marks how many entries are live, and
 * getValue returns a copy of exactly those entries.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class IntArrayBuilder extends Counter {
    public int count;
    public int[] data;

    @Override // com.welnozo.keep.obfuscated.Counter
    public final int getCount() {
        return this.count;
    }

    @Override // com.welnozo.keep.obfuscated.Counter
    public final Object getValue() {
        int[] copy = Arrays.copyOf(this.data, this.count);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        return copy;
    }

    @Override // com.welnozo.keep.obfuscated.Counter
    public final void setValue(int i) {
        int[] current = this.data;
        // The array grows only when it is too short, to the larger of the request and double the
        // length: length 4 needing 5 becomes 8, and needing 20 becomes 20. count is left
        // untouched.
        if (current.length < i) {
            int length = current.length * 2;
            if (i < length) {
                i = length;
            }
            int[] copy = Arrays.copyOf(current, i);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            this.data = copy;
        }
    }
}
