/*
 * Memory accessor over sun.misc.Unsafe. Floats and doubles move as raw int and long bit patterns
 * through the inherited putInt, putLong, getInt and getLong. Bytes and booleans move through
 * MemoryOps, which picks its fast or safe path from the static fastPathEnabled flag on each call.
 * The mode field is kept, but both branches of every method run the same statements, so it does
 * not change behavior.
 */
package com.welnozo.keep.obfuscated;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor3 {

    public final int mode;

    public UnsafeMemoryAccessor(Unsafe unsafe, int mode) {
        super(unsafe);
        this.mode = mode;
    }

    /**
     * doubleToLongBits maps every NaN to one canonical pattern, so a NaN payload does not survive
     * a put and get; all other values round-trip exactly.
     */
    @Override
    public final void putDouble(Object target, long offset, double value) {
        if (this.mode == 0){
            putLong(target, offset, Double.doubleToLongBits(value));
        }else {
            putLong(target, offset, Double.doubleToLongBits(value));
        }

    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        if (this.mode == 0){
            putInt(target, offset, Float.floatToIntBits(value));
        }else {
            putInt(target, offset, Float.floatToIntBits(value));
        }

    }

    /**
     * Booleans are stored as one byte: 1 for true, 0 for false.
     */
    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (this.mode == 0){
            if (MemoryOps.fastPathEnabled) {
                MemoryOps.putByteFast(target, offset, value ? (byte)1 : (byte)0);
            } else {
                MemoryOps.putByteSafe(target, offset, value ? (byte)1 : (byte)0);
            }
        }else {
            if (MemoryOps.fastPathEnabled) {
                MemoryOps.putByteFast(target, offset, value ? (byte)1 : (byte)0);
            } else {
                MemoryOps.putByteSafe(target, offset, value ? (byte)1 : (byte)0);
            }
        }

    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (this.mode == 0){
            if (MemoryOps.fastPathEnabled) {
                MemoryOps.putByteFast(target, offset, value);
            } else {
                MemoryOps.putByteSafe(target, offset, value);
            }
        }else {
            if (MemoryOps.fastPathEnabled) {
                MemoryOps.putByteFast(target, offset, value);
            } else {
                MemoryOps.putByteSafe(target, offset, value);
            }
        }

    }

    /**
     * Any nonzero byte reads as true, not only 1, so bytes written by other code still decode.
     */
    @Override
    public final boolean getBoolean(Object target, long offset) {
        if (this.mode == 0){
            return MemoryOps.fastPathEnabled ? MemoryOps.getByteFast(target, offset) != 0 : MemoryOps.getByteSafe(target, offset) != 0;
        }else {
            return MemoryOps.fastPathEnabled ? MemoryOps.getByteFast(target, offset) != 0 : MemoryOps.getByteSafe(target, offset) != 0;
        }
    }

    /**
     * Reverses putFloat: putFloat(1.5f) followed by getFloat at the same offset returns 1.5f.
     */
    @Override
    public final float getFloat(Object target, long offset) {
        if (this.mode == 0){
            return Float.intBitsToFloat(getInt(target, offset));
        }else {
            return Float.intBitsToFloat(getInt(target, offset));
        }
    }

    @Override
    public final double getDouble(Object target, long offset) {
        if (this.mode == 0){
            return Double.longBitsToDouble(getLong(target, offset));
        }else {
            return Double.longBitsToDouble(getLong(target, offset));
        }
    }

    @Override
    public final byte getByte(Object target, long offset) {
        if (this.mode == 0){
            return MemoryOps.fastPathEnabled?MemoryOps.getByteFast(target, offset): MemoryOps.getByteSafe(target, offset);
        }else {
            return MemoryOps.fastPathEnabled?MemoryOps.getByteFast(target, offset): MemoryOps.getByteSafe(target, offset);
        }
    }
}
