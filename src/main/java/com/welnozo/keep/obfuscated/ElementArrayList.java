/*
 * Presents an xa array as a read-only random-access list whose size and get read the array
 * directly.
 */
package com.welnozo.keep.obfuscated;

import java.util.RandomAccess;

public final class ElementArrayList extends IndexedCollection implements RandomAccess {
    public final xa[] elements;
    public final int[] offsets;

    public ElementArrayList(xa[] elements, int[] offsets) {
        this.elements = elements;
        this.offsets = offsets;
    }

    @Override
    public final boolean contains(Object element) {
        // Values of any other type, null included, are turned away before the typed superclass
        // lookup, so contains answers false and indexOf and lastIndexOf answer -1 for them.
        if (!(element instanceof xa)) {
            return false;
        }
        return super.contains((xa) element);
    }

    @Override
    public final Object get(int index) {
        return elements[index];
    }

    @Override
    public final int getSize() {
        return elements.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof xa)) {
            return -1;
        }
        return super.indexOf((xa) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof xa)) {
            return -1;
        }
        return super.lastIndexOf((xa) element);
    }
}
