/*
 * Immutable list backed by an array whose first elementCount slots hold its elements. It is never
 * a partial view: the offset is 0 and internalArray returns the backing array itself. EMPTY is one
 * shared instance backed by a zero-length array.
 */
package com.welnozo.keep.obfuscated;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableListBase {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient int elementCount;
    public final transient Object[] elements;

    /**
     * The array is stored as given, not copied, so whoever passes it must not modify it
     * afterwards.
     */
    public ImmutableObjectList(Object[] objArr, int i) {
        this.elements = objArr;
        this.elementCount = i;
    }

    @Override
    public final int copyTo(Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i = this.elementCount;
        // Copies into the start of the target array, which needs at least elementCount slots, and
        // returns the number of elements written.
        System.arraycopy(objArr2, 0, objArr, 0, i);
        return i;
    }

    @Override
    public final Object get(int i) {
        EmptyArray.checkIndex(i, this.elementCount);
        Object obj = this.elements[i];
        // A null slot inside the range makes requireNonNull throw instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int internalLength() {
        return this.elementCount;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.elementCount;
    }
}
