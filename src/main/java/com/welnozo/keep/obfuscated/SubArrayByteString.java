/*
 * Byte string that views a slice of a backing array starting at offset. Indexes are relative to
 * the slice and are shifted by offset on every access.
 */
package com.welnozo.keep.obfuscated;

public final class SubArrayByteString extends BackedByteString {
    public final int offset;
    public final int length;

    public SubArrayByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        // The slice bounds and the array length go to checkRange before the fields are stored.
        checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int i) {
        int size = this.length;
        // A single test covers both bounds: i and length-(i+1) are both non-negative only when 0
        // <= i < length, so their OR is negative otherwise. For example, length 5 and i 5 give
        // -1|5, which is negative, leading to the "Index > length" error.
        if (((size - (i + 1)) | i) >= 0) {
            return this.bytes[this.offset + i];
        }
        if (i < 0) {
            StringBuilder sb = new StringBuilder(22);
            sb.append("Index < 0: ");
            sb.append(i);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
        throw new ArrayIndexOutOfBoundsException(ViewFactory.buildString("Index > length: ", 40, ", ", i, size));
    }

    @Override
    public final byte internalByteAt(int i) {
        // Skips the bounds test that byteAt performs.
        return this.bytes[this.offset + i];
    }

    @Override
    public final int offsetIntoBytes() {
        return this.offset;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
