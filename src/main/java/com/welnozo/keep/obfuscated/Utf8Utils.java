/*
 * UTF-8 helpers built on one shared processor: a Utf8Processor built with 1 when MemoryUtil
 * reports unsafe access and little-endian order, otherwise with 0. A byte range counts as valid
 * when readInto returns 0.
 */
package com.welnozo.keep.obfuscated;

public abstract class Utf8Utils {
    public static final PatternBuilder processor = (MemoryUtil.hasUnsafe && MemoryUtil.isLittleEndian) ? new Utf8Processor(1) : new Utf8Processor(0);

    public static boolean isValidUtf8(byte[] bArr, int i, int i2) {
        return processor.readInto(bArr, i, i2) == 0;
    }

    /**
     * Packs the byte before index i with the zero to two bytes from i up to i2 into one int,
     * shifting each later byte 8 bits further. It returns -1 when the first byte exceeds -12 or a
     * later byte exceeds -65, and more than two remaining bytes raise AssertionError.
     */
    public static int encodedLengthPartial(byte[] bArr, int i, int i2) {
        byte b = bArr[i - 1];
        int i3 = i2 - i;
        if (i3 == 0) {
            return b > -12 ? -1 : b;
        }
        if (i3 != 1) {
            if (i3 == 2) {
                byte b2 = bArr[i];
                byte b3 = bArr[i + 1];
                if (b > -12 || b2 > -65 || b3 > -65) {
                    return -1;
                }
                return (b2 << 8) ^ b ^ (b3 << 16);
            }
            throw new AssertionError();
        }
        byte b4 = bArr[i];
        if (b > -12 || b4 > -65) {
            return -1;
        }
        return b ^ (b4 << 8);
    }
}
