/*
 * Comparator over Comparable values in natural order for direction 0 and reversed order for any
 * other direction, with two shared instances that reversed() swaps between.
 */
package com.welnozo.keep.obfuscated;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class ComparableOrder implements Comparator {

    public static final ComparableOrder NATURAL = new ComparableOrder(0);

    public static final ComparableOrder REVERSE = new ComparableOrder(1);

    public final int direction;

    public ComparableOrder(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Object o, Object o1) {
        switch (this.direction) {
            case 0: {
                Comparable first = (Comparable) o;
                Comparable second = (Comparable) o1;
                // Both arguments are checked for null before comparing, so a null element throws
                // instead of sorting first or last.
                Intrinsics.checkNotNullParameter(first, "a");
                Intrinsics.checkNotNullParameter(second, "b");
                return first.compareTo(second);
            }
            default: {
                Comparable first = (Comparable) o;
                Comparable second = (Comparable) o1;
                Intrinsics.checkNotNullParameter(first, "a");
                Intrinsics.checkNotNullParameter(second, "b");
                // Swapping receiver and argument flips the sign: comparing 1 with 2 runs
                // 2.compareTo(1), which is positive, so 2 sorts first.
                return second.compareTo(first);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        switch (this.direction) {
            case 0:
                return REVERSE;
            // Any non-zero direction counts as reversed, so reversing it yields the shared NATURAL
            // instance rather than a wrapping comparator.
            default:
                return NATURAL;
        }
    }
}
