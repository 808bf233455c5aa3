/*
 * Read-only window onto a parent list. It keeps the parent, a start offset and a length, shifts
 * every index by the offset, and shares the parent's backing array.
 */
package com.welnozo.keep.obfuscated;

public final class ImmutableSubList extends ImmutableList {
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList immutableList, int i, int i2) {
        this.parent = immutableList;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int index) {
        // For example, with offset 2 and length 3, get(1) reads parent.get(3) after calling
        // EmptyArray.checkIndex(1, 3).
        EmptyArray.checkIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int internalEnd() {
        return this.parent.internalOffset() + this.offset + this.length;
    }

    @Override
    public final int internalOffset() {
        return this.parent.internalOffset() + this.offset;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        EmptyArray.checkFromToIndex(fromIndex, toIndex, this.length);
        int i = this.offset;
        // Taking a sublist maps onto the parent instead of nesting views: with offset 2,
        // subList(0, 2) becomes parent.subList(2, 4).
        return this.parent.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }
}
