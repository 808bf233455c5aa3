/*
 * Implements UnsafeAccessor's typed reads and writes on top of narrower ones. Floats and doubles
 * travel as their raw int and long bits through the inherited putInt, putLong, getInt and getLong.
 * Booleans and bytes go through MemoryUtil one byte at a time, using its unsafe path when
 * isUnsafeAvailable is set and its safe path otherwise. Every method shown does the same work for
 * kind 0 as for any other kind.
 */
package com.welnozo.keep.obfuscated;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeAccessor {

    /**
     * Set by the constructor; in each method here both switch branches are identical, so its value
     * does not change any result.
     */
    public final int kind;

    @Override
    public final void putDouble(Object obj, long j, double d) {
        switch (this.kind) {
            case 0:
                // doubleToLongBits turns every NaN into one canonical pattern, so a NaN read back
                // is the standard NaN with no payload.
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                putLong(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        switch (this.kind) {
            case 0:
                // Float bits round-trip exactly through getFloat, except that a NaN is made
                // canonical in the same way.
                putInt(obj, j, Float.floatToIntBits(f));
                return;
            default:
                putInt(obj, j, Float.floatToIntBits(f));
                return;
        }
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        switch (this.kind) {
            case 0:
                if (MemoryUtil.isUnsafeAvailable) {
                    // true is written as byte 1 and false as byte 0.
                    MemoryUtil.putByteUnsafe(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    MemoryUtil.putByteSafe(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
            default:
                if (MemoryUtil.isUnsafeAvailable) {
                    MemoryUtil.putByteUnsafe(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                } else {
                    MemoryUtil.putByteSafe(obj, j, z ? (byte) 1 : (byte) 0);
                    return;
                }
        }
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        switch (this.kind) {
            case 0:
                if (MemoryUtil.isUnsafeAvailable) {
                    // Any non-zero byte reads as true, so a stored 2 also gives true; only 0 reads
                    // as false.
                    if (MemoryUtil.getByteUnsafe(obj, j) != 0) {
                        return true;
                    }
                    return false;
                } else if (MemoryUtil.getByteSafe(obj, j) != 0) {
                    return true;
                } else {
                    return false;
                }
            default:
                if (MemoryUtil.isUnsafeAvailable) {
                    if (MemoryUtil.getByteUnsafe(obj, j) != 0) {
                        return true;
                    }
                    return false;
                } else if (MemoryUtil.getByteSafe(obj, j) != 0) {
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final float getFloat(Object obj, long j) {
        switch (this.kind) {
            case 0:
                return Float.intBitsToFloat(getInt(obj, j));
            default:
                return Float.intBitsToFloat(getInt(obj, j));
        }
    }

    @Override
    public final double getDouble(Object obj, long j) {
        switch (this.kind) {
            case 0:
                return Double.longBitsToDouble(getLong(obj, j));
            default:
                return Double.longBitsToDouble(getLong(obj, j));
        }
    }

    @Override
    public final byte getByte(Object obj, long j) {
        switch (this.kind) {
            case 0:
                // isUnsafeAvailable is read on every call, not fixed when the accessor is built.
                if (MemoryUtil.isUnsafeAvailable) {
                    return MemoryUtil.getByteUnsafe(obj, j);
                }
                return MemoryUtil.getByteSafe(obj, j);
            default:
                if (MemoryUtil.isUnsafeAvailable) {
                    return MemoryUtil.getByteUnsafe(obj, j);
                }
                return MemoryUtil.getByteSafe(obj, j);
        }
    }

    public UnsafeMemoryAccessor2(Unsafe unsafe, int i) {
        // The Unsafe instance goes to UnsafeAccessor; kind only picks a switch branch.
        super(unsafe);
        this.kind = i;
    }
}
