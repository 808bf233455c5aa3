/*
 * Plain holder of an element array, a size and an owner.
 */
package com.welnozo.keep.obfuscated;

public final class ArrayBuffer implements BufferHandle {
    public int size;
    public BufferOwner owner;
    public Object[] elements;
}
