/*
 * Abstract memory-access base with zero and copyMemory operations; loading the class builds two
 * shared static accessors, one UnsafeAccessor and one ReflectiveAccessor.
 */
package com.welnozo.keep.obfuscated;

public abstract class MemoryAccessor {

    public static final UnsafeAccessor primaryAccessor;
    public static final ReflectiveAccessor secondaryAccessor;

    static {
        primaryAccessor = new UnsafeAccessor();
        secondaryAccessor = new ReflectiveAccessor();
    }

    public abstract void zero(Object target, long offset);

    public abstract void copyMemory(FieldReader src, FieldReader targetOffset, long length);
}
