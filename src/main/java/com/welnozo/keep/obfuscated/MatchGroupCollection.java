/*
 * List view with two modes chosen by constructor. Mode 0 exposes the groups of a regex match held
 * in a NextNode. Mode 1 is a reversed view of a list. In mode 0 the size is groupCount()+1,
 * counting group 0 as the whole match; unmatched groups read as empty strings; and contains,
 * indexOf and lastIndexOf reject anything that is not a String. In mode 1, index i maps to
 * lastIndex minus i, and iteration goes through ReversedListIterator.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class MatchGroupCollection extends IndexedCollection {
    /**
     * Set only by the constructors: 0 for the match source, 1 for the list source.
     */
    public final int mode;
    public final Object source;

    public MatchGroupCollection(NextNode matchResult) {
        super();
        this.mode = 0;
        this.source = matchResult;
    }

    public MatchGroupCollection(List list) {
        super();
        this.mode = 1;
        this.source = list;
    }

    @Override
    public boolean contains(Object element) {
        switch (mode) {
            case 0:
                // Anything that is not a String returns false at once, because every group value
                // is a String.
                return !(element instanceof String) ? false : super.contains((String) element);
            default:
                return super.contains(element);
        }
    }

    @Override
    public final Object get(int index) {
        switch (mode) {
            case 0:
                NextNode mr = (NextNode) source;
                String strGroup = mr.matchResult.group(index);
                // A group that took no part in the match gives null from group(), which is
                // returned as "".
                return strGroup == null ? "" : strGroup;
            default:
                // Mode 1 reads the backing list in reverse order.
                if (new IntRangeImpl(0, CollectionUtils.lastIndex(this), 1).contains(index)) {
                    // Example: with four elements lastIndex is 3, so get(0) returns source[3] and
                    // get(3) returns source[0].
                    return ((List) source).get(CollectionUtils.lastIndex(this) - index);
                }
                // Any index outside 0..lastIndex, including a negative one, throws with the valid
                // range in the message.
                throw new IndexOutOfBoundsException(StringFormatter.wrapInt(index, "Element index ", " must be in range [") + new IntRangeImpl(0, CollectionUtils.lastIndex(this), 1) + "].");
        }
    }

    @Override
    public final int getSize() {
        switch (mode) {
            case 0:
                NextNode mr = (NextNode) source;
                // Example: a pattern with two capture groups gives size 3.
                return mr.matchResult.groupCount() + 1;
            default:
                return ((List) source).size();
        }
    }

    @Override
    public int indexOf(Object element) {
        switch (mode) {
            case 0:
                return !(element instanceof String) ? -1 : super.indexOf((String) element);
            default:
                return super.indexOf(element);
        }
    }

    @Override
    public Iterator iterator() {
        switch (mode) {
            case 1:
                // Only mode 1 swaps in the reversed iterator; mode 0 iterates through the
                // inherited get and size.
                return new ReversedListIterator(this, 0);
            default:
                return super.iterator();
        }
    }

    @Override
    public int lastIndexOf(Object element) {
        switch (mode) {
            case 0:
                return !(element instanceof String) ? -1 : super.lastIndexOf((String) element);
            default:
                return super.lastIndexOf(element);
        }
    }

    @Override
    public ListIterator listIterator() {
        switch (mode) {
            case 1:
                return new ReversedListIterator(this, 0);
            default:
                return super.listIterator();
        }
    }

    @Override
    public ListIterator listIterator(int index) {
        switch (mode) {
            case 1:
                return new ReversedListIterator(this, index);
            default:
                return super.listIterator(index);
        }
    }
}
