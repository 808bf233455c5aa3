/*
 * Wraps a SortComparator and uses a second ordering only when the wrapped one reports a tie.
 */
package com.welnozo.keep.obfuscated;

import java.util.Comparator;

public final class KeyTieBreakComparator implements Comparator {
    public final SortComparator comparator;

    public KeyTieBreakComparator(SortComparator sortComparator) {
        this.comparator = sortComparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = this.comparator.compare(first, second);
        // Example of a tie: when first.a is 2 and second.a is 5, compareValues(5, 2) is positive,
        // so first sorts after second. Arguments are cast to tQ only in this tie case, so a
        // ClassCastException can appear only then.
        if (compare != 0) {
            return compare;
        }
        // Ties are broken by the entries' keys in descending order
        return AppContextHolder.compareValues((Comparable) ((tQ) second).a, (Comparable) ((tQ) first).a);
    }
}
