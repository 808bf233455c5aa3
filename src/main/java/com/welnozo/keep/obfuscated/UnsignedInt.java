/*
 * Wraps an int and treats its 32 bits as an unsigned value when ordering and printing.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedInt implements Comparable {
    public final int value;

    public UnsignedInt(int value) {
        this.value = value;
    }

    /* 翻转符号位后按无符号顺序比较 */
    @Override
    public int compareTo(Object obj) {
        // XOR with 0x80000000 flips the sign bit, which maps unsigned order onto signed order. For
        // example, -1 (0xFFFFFFFF) becomes 0x7FFFFFFF and sorts above 1, which becomes 0x80000001.
        int other = ((UnsignedInt) obj).value;
        return Intrinsics.compare(
                this.value ^ 0x80000000, other ^ 0x80000000);
    }

    @Override
    public String toString() {
        // Masking into a long gives a value from 0 to 4294967295, so -1 prints as 4294967295.
        long unsignedValue = this.value & 0xFFFFFFFFL;
        return String.valueOf(unsignedValue);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt &&
                this.value == ((UnsignedInt) o).value;
    }

    public int hashCode() {
        return Integer.hashCode(this.value);
    }

}
