/*
 * Collects ints in a growable buffer and reports its count and a trimmed copy.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class IntArrayBuilder2 extends Counter {
    public int[] buffer;
    public int size;

    @Override // com.welnozo.keep.obfuscated.Counter
    public final int getCount() {
        return this.size;
    }

    @Override // com.welnozo.keep.obfuscated.Counter
    public final void ensureCapacity(int i) {
        int[] iArr = this.buffer;
        if (iArr.length < i) {
            int length = iArr.length * 2;
            if (i < length) {
                i = length;
            }
            int[] copyOf = Arrays.copyOf(iArr, i);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }

    @Override // com.welnozo.keep.obfuscated.Counter
    public final Object getValue() {
        // Copies only the first size ints, so spare capacity never shows in the value.
        int[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return new IntArrayValue(copyOf);
    }
}
