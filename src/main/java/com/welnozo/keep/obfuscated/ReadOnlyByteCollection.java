/*
 * Read-only Collection view over a byte array, whose elements are ByteBox wrappers. Every mutating
 * method throws UnsupportedOperationException. Membership checks scan the array linearly, and size
 * and emptiness come straight from its length.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyByteCollection implements Collection, BeadMarker {
    public final byte[] storage;

    public ReadOnlyByteCollection(byte[] bArr) {
        this.storage = bArr;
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
        // Anything that is not a ByteBox is reported as absent, even if it holds an equal number.
        if (!(obj instanceof ByteBox)) {
            return false;
        }
        byte value = ((ByteBox) obj).value;
        int index = -1;
        for (int i = 0; i < this.storage.length; i++) {
            if (value == this.storage[i]) {
                index = i;
                break;
            }
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "elements");
        Iterable iterable = (Iterable) collection;
        // An empty argument is contained trivially; otherwise one non-ByteBox element, or one byte
        // not found, returns false.
        if (((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (obj instanceof ByteBox) {
                byte value = ((ByteBox) obj).value;
                int index = -1;
                for (int i = 0; i < this.storage.length; i++) {
                    if (value == this.storage[i]) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ReadOnlyByteCollection) && Intrinsics.areEqual(this.storage, ((ReadOnlyByteCollection) obj).storage);
    }

    public final int hashCode() {
        // The hash comes from the array contents, so two arrays with the same bytes hash alike.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(this.storage, 5);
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
        // Both toArray forms delegate to JsonUtils, which works over this collection rather than
        // the raw storage array.
        return JsonUtils.toArrayCopy(this);
    }

    public final String toString() {
        return "UByteArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        Intrinsics.checkNotNullParameter(objArr, "array");
        return JsonUtils.toTypedArray(this, objArr);
    }
}
