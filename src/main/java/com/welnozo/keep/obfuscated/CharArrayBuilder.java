/*
 * Growable char buffer: count marks how many leading chars are in use, setValue ensures capacity,
 * and getValue copies out exactly the used part.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class CharArrayBuilder extends Counter {
    /**
     * Must be assigned before setValue or getValue, which both read it without a null check.
     */
    public char[] buffer;
    public int count;

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object getValue() {
        // Copying only count chars means the caller never sees spare capacity, and later writes to
        // buffer do not change the returned array.
        char[] cArrCopyOf = Arrays.copyOf(this.buffer, this.count);
        Intrinsics.checkNotNullExpressionValue(cArrCopyOf, "copyOf(...)");
        return cArrCopyOf;
    }

    // Grows the buffer to at least the given capacity, doubling where that is larger.
    @Override
    public final void setValue(int i) {
        char[] cArr = this.buffer;
        int length = cArr.length;
        if (length < i) {
            // Example: length 8 and i 10 gives 16; length 8 and i 20 keeps 20.
            int i2 = length * 2;
            if (i < i2) {
                i = i2;
            }
            char[] cArrCopyOf = Arrays.copyOf(cArr, i);
            Intrinsics.checkNotNullExpressionValue(cArrCopyOf, "copyOf(...)");
            this.buffer = cArrCopyOf;
        }
    }
}
