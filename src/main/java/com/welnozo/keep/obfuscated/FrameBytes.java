/*
 * Wraps a raw byte array as a LanFrame that behaves as a value: equality, hashing and the text
 * form all follow the array's contents, not its identity.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

public final class FrameBytes extends LanFrame {
    /**
     * The array is stored as passed, so changing it later also changes what equals, hashCode and
     * toString return.
     */
    public final byte[] bytes;

    public FrameBytes(byte[] byArray) {
        this.bytes = byArray;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FrameBytes)) {
            return false;
        }
        FrameBytes frameBytes = (FrameBytes)object;
        if (!Arrays.equals(this.bytes, frameBytes.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        return "Frame(bytes=" + Arrays.toString(this.bytes) + ")";
    }
}
