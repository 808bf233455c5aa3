/*
 * Abstract base for offset-addressed operations on objects, including a copy between two
 * GeneratedMessage instances, with two shared accessor instances held as constants.
 */
package com.welnozo.keep.obfuscated;

public abstract class MemoryAccessor2 {

    public abstract void getReference(Object obj, long offset);

    public static final ArrayAccessorImpl ARRAY_ACCESSOR = new ArrayAccessorImpl();

    public static final ListFieldMerger OBJECT_ACCESSOR = new ListFieldMerger();

    public abstract void copy(GeneratedMessage obj, GeneratedMessage value, long offset);
}
