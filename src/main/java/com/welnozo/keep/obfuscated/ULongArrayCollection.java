/*
 * Read-only Collection view over a long array of unsigned values, in which every mutator throws
 * UnsupportedOperationException. Membership checks accept only UnsignedLong boxes and compare
 * their raw value against the array. Size, emptiness and hashing follow the array, while iteration
 * and array conversion are handed to ArrayIterator and SharedUtils.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ULongArrayCollection implements Collection, BeadMarker {
    public final long[] storage;

    public ULongArrayCollection(long[] storage) {
        // The array is stored as given, not copied, so later writes through the caller's reference
        // show up in this collection.
        this.storage = storage;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // A plain Long or any other box never matches, even with an equal number, so contains(5L)
        // is false.
        if (!(obj instanceof UnsignedLong)) {
            return false;
        }
        return ArrayUtils.contains(this.storage, ((UnsignedLong) obj).value);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        // An empty argument counts as contained, even when this collection is itself empty.
        if (collection.isEmpty()) {
            return true;
        }
        for (Object obj : collection) {
            if (!(obj instanceof UnsignedLong) || !ArrayUtils.contains(this.storage, ((UnsignedLong) obj).value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality requires another ULongArrayCollection, so a different Collection holding the
        // same values is never equal to this one.
        if (!(obj instanceof ULongArrayCollection)) {
            return false;
        }
        ULongArrayCollection other = (ULongArrayCollection) obj;
        long[] storage = this.storage;
        long[] otherStorage = other.storage;
        if (!Intrinsics.areEqual(storage, otherStorage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash depends on the array contents, so it changes if the shared array is written
        // after construction.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(this.storage, 7);
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return this.storage.length;
    }

    @Override
    public final Object[] toArray() {
        return SharedUtils.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return SharedUtils.toArrayInto(this, array);
    }

    @Override
    public final String toString() {
        return "ULongArray(storage=" + Arrays.toString(this.storage) + ")";
    }
}
