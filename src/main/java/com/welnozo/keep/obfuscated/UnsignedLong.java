/*
 * Wraps a long whose 64 bits are read as an unsigned value. compareTo and toString use the
 * unsigned reading, while equals and hashCode use the raw bits, which give the same answer under
 * either reading.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedLong implements Comparable {
    public final long longData;

    public UnsignedLong(long j) {
        this.longData = j;
    }

    public static String toUnsignedString(long j) {
        String str;
        // Values with the sign bit clear print the same signed or unsigned.
        if (j >= 0) {
            AppUtils.checkRadix(10);
            String l = Long.toString(j, 10);
            Intrinsics.checkNotNullExpressionValue(l, "toString(...)");
            return l;
        }
        // Divide the unsigned value by 10 via a shift so the quotient stays non-negative.
        long j2 = 10;
        // Traced for -1, the maximum unsigned value: shifting and dividing gives
        // 922337203685477580, and doubling gives 1844674407370955160. Then j4 = -1 -
        // 18446744073709551600, which wraps to 15.
        long j3 = (j >>> 1) / j2 << 1;
        long j4 = j - j3 * j2;
        // The halved quotient is at most one short, so the remainder lies in 0..19. Here 15
        // becomes 5 and the quotient becomes 1844674407370955161.
        if (j4 >= j2) {
            j4 -= j2;
            j3 += 1L;
        }
        AppUtils.checkRadix(10);
        String l2 = Long.toString(j3, 10);
        Intrinsics.checkNotNullExpressionValue(l2, "toString(...)");
        AppUtils.checkRadix(10);
        String l3 = Long.toString(j4, 10);
        Intrinsics.checkNotNullExpressionValue(l3, "toString(...)");
        // The remainder is a single digit, so appending it gives the full number, for example
        // 18446744073709551615.
        str = l2.concat(l3);
        return str;
    }

    @Override
    public final int compareTo(Object obj) {
        long other = ((UnsignedLong) obj).longData;
        // Flipping the sign bit orders the values as unsigned.
        long j3 = this.longData ^ Long.MIN_VALUE;
        long j4 = other ^ Long.MIN_VALUE;
        if (j3 < j4) {
            return -1;
        }
        return j3 == j4 ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof UnsignedLong) && this.longData == ((UnsignedLong) obj).longData;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.longData);
    }

    @Override
    public final String toString() {
        return toUnsignedString(this.longData);
    }
}
