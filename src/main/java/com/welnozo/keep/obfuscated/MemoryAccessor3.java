/*
 * Thin base over sun.misc.Unsafe for raw field access at a given offset. Int and long reads and
 * writes go straight to the wrapped Unsafe, while byte, boolean, float and double access is left
 * to subclasses.
 */
package com.welnozo.keep.obfuscated;

import sun.misc.Unsafe;

public abstract class MemoryAccessor3 {
    public final Unsafe unsafe;

    public MemoryAccessor3(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Unsafe does no bounds or type checks, so the offset must come from the target object's own
     * field layout, and a wrong offset writes over unrelated memory.
     */
    public final void putLong(Object obj, long j, long j2) {
        this.unsafe.putLong(obj, j, j2);
    }

    public final void putInt(Object obj, long j, int i) {
        this.unsafe.putInt(obj, j, i);
    }

    public final int getInt(Object obj, long j) {
        return this.unsafe.getInt(obj, j);
    }

    public final long getLong(Object obj, long j) {
        return this.unsafe.getLong(obj, j);
    }

    public abstract void putByte(Object obj, long j, byte b2);

    public abstract void putDouble(Object obj, long j, double d);

    public abstract void putBoolean(Object obj, long j, boolean z);

    public abstract void putFloat(Object obj, long j, float f);

    public abstract boolean getBoolean(Object obj, long j);

    public abstract byte getByte(Object obj, long j);

    public abstract double getDouble(Object obj, long j);

    public abstract float getFloat(Object obj, long j);
}
