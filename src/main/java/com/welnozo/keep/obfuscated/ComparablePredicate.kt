/*
 * Extends BoundedRange; test takes two Comparable values of any type.
 */
package com.welnozo.keep.obfuscated

@ApiMarker
public interface ComparablePredicate<T : Comparable<T>> : BoundedRange<T> {

    public fun test(x: Comparable<*>, y: Comparable<*>): Boolean

}
