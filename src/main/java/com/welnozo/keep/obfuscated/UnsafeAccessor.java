/*
 * Wraps a sun.misc.Unsafe instance for raw field access by memory offset. fieldOffset finds a
 * field's offset, and the int and long reads and writes go straight to Unsafe. Subclasses supply
 * the byte, boolean, float and double access.
 */
package com.welnozo.keep.obfuscated;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * An offset from objectFieldOffset is valid only with objects of the field's declaring class.
     */
    public final long fieldOffset(Field f) {
        return this.unsafe.objectFieldOffset(f);
    }

    public abstract byte getByte(Object data, long offset);
    public abstract double getDouble(Object data, long offset);
    public abstract float getFloat(Object data, long offset);
    public abstract boolean getBoolean(Object data, long offset);

    /**
     * No bounds or type checks are made, so data must hold an int at offset.
     */
    public final int getInt(Object data, long offset) {
        return this.unsafe.getInt(data, offset);
    }

    public final long getLong(Object data, long offset) {
        return this.unsafe.getLong(data, offset);
    }

    public abstract void putBoolean(Object data, long offset, boolean value);
    public abstract void putDouble(Object data, long offset, double value);
    public abstract void putFloat(Object data, long offset, float value);

    public final void putInt(Object data, long offset, int value) {
        this.unsafe.putInt(data, offset, value);
    }

    public final void putLong(Object data, long offset, long value) {
        this.unsafe.putLong(data, offset, value);
    }
}
