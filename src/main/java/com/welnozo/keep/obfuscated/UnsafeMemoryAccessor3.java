/*
 * An UnsafeAccessor variant that forwards double, float and boolean writes, and boolean, float,
 * double and byte reads, directly to sun.misc.Unsafe at the given object and offset. No bounds or
 * type checks are made, so each offset must come from Unsafe's own field or array offset methods
 * for the target object. The constructor hands the Unsafe instance to the superclass, which
 * exposes it as the unsafe field used by every method here.
 */
package com.welnozo.keep.obfuscated;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeAccessor {
    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putDouble(obj, j, d);
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putFloat(obj, j, f);
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final void putBoolean(Object obj, long j, boolean z) {
        this.unsafe.putBoolean(obj, j, z);
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final boolean getBoolean(Object obj, long j) {
        return this.unsafe.getBoolean(obj, j);
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final float getFloat(Object obj, long j) {
        return this.unsafe.getFloat(obj, j);
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final double getDouble(Object obj, long j) {
        return this.unsafe.getDouble(obj, j);
    }

    @Override // com.welnozo.keep.obfuscated.UnsafeAccessor
    public final byte getByte(Object obj, long j) {
        return this.unsafe.getByte(obj, j);
    }

    public UnsafeMemoryAccessor3(Unsafe unsafe) {
        super(unsafe);
    }
}
