/*
 * Iterates, read-only, over one of nine source kinds chosen by the kind field: an
 * IndexedCollection, double, float or Object arrays, an ElementBuffer, or byte, int, long and
 * short arrays whose values come back wrapped as ByteBox, UnsignedInt, UnsignedLong and
 * UnsignedShort. hasNext and next switch on the same kind and share index, the only mutable state.
 * Each typed constructor fixes one kind, while the two-argument constructor takes any kind with
 * any source. remove throws for every kind.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only iterator over an indexed collection, an element buffer or an array;
 * {@link #kind} selects the source type.
 */
public class ArrayIterator implements Iterator, BeadMarker {
    public final Object source;
    /**
     * Position of the next element for the array and collection kinds; for kind 4 it holds how
     * many elements remain, starting at the buffer's n.
     */
    public int index;

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return index < ((IndexedCollection) source).size();
            case 1:
                return index < ((double[]) source).length;
            case 2:
                return index < ((float[]) source).length;
            case 3:
                return index < ((Object[]) source).length;
            case 4:
                // Kind 4 counts index down, so elements remain while it is above zero.
                return index > 0;
            case 5:
                return index < ((byte[]) source).length;
            case 6:
                return index < ((int[]) source).length;
            case 7:
                return index < ((long[]) source).length;
            default:
                return index < ((short[]) source).length;
        }
    }

    public ArrayIterator(Object[] array) {
        kind = 3;
        source = array;
        Intrinsics.checkNotNullParameter(array, "array");
    }

    @Override
    public final Object next() {
        double value;
        int position;
        switch (this.kind) {
            case 0:
                // Unlike the array kinds 1 to 3, the collection kind checks hasNext first, so
                // index does not move when the collection is exhausted.
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                } else {
                    position = index++;
                    return ((IndexedCollection) source).get(position);
                }
            case 1:
                try {
                    // index++ advances before the access can fail, so the catch steps back: with
                    // length 3 and index 3, index becomes 4, the access throws, and index returns
                    // to 3 before NoSuchElementException is thrown.
                    value = ((double[]) source)[index++];
                    return value;
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index -= 1;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 2:
                try {
                    return ((float[]) source)[index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index -= 1;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 3:
                try {
                    return ((Object[]) source)[index++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index -= 1;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 4:
                BaseElementBuffer buffer = (ElementBuffer) source;
                // position takes the old index before the decrement, so reads run from the front:
                // with n 3, index values 3, 2 and 1 read element[0], element[1] and element[2].
                position = index--;
                return buffer.element[buffer.n - position];
            case 5:
                position = index;
                byte[] bytes = (byte[]) source;
                // Kinds 5 to 8 compare before touching index, so a failed call leaves it unchanged
                // and reports the current index as the exception message.
                if (position >= bytes.length) {
                    throw new NoSuchElementException(String.valueOf(index));
                } else {
                    this.index = position + 1;
                    return new ByteBox(bytes[position]);
                }
            case 6:
                position = index;
                int[] ints = (int[]) source;
                if (position >= ints.length) {
                    throw new NoSuchElementException(String.valueOf(index));
                } else {
                    this.index = position + 1;
                    return new UnsignedInt(ints[position]);
                }
            case 7:
                position = index;
                long[] longs = (long[]) source;
                if (position >= longs.length) {
                    throw new NoSuchElementException(String.valueOf(index));
                } else {
                    this.index = position + 1;
                    return new UnsignedLong(longs[position]);
                }
            default:
                position = index;
                short[] shorts = (short[]) source;
                if (position >= shorts.length) {
                    throw new NoSuchElementException(String.valueOf(index));
                } else {
                    this.index = position + 1;
                    return new UnsignedShort(shorts[position]);
                }
        }
    }

    @Override
    public final void remove() {
        // Every kind throws the same exception, so no source is modified through this iterator.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 7:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ArrayIterator(float[] array) {
        kind = 2;
        source = array;
        Intrinsics.checkNotNullParameter(array, "array");
    }

    public ArrayIterator(double[] array) {
        kind = 1;
        source = array;
        Intrinsics.checkNotNullParameter(array, "array");
    }

    public ArrayIterator(ElementBuffer buffer) {
        kind = 4;
        this.source = buffer;
        index = buffer.n;   // iteration counts down from the buffer's size
    }

    /**
     * Selects the source type: 0 to 7 as handled in the switches, and any other value is read as a
     * short array.
     */
    public final int kind;

    /**
     * Takes kind and source as given; if the source's runtime type does not match the kind,
     * hasNext and next fail with a ClassCastException.
     */
    public ArrayIterator(Object array, int kind) {
        this.kind = kind;
        this.source = array;
    }
}
