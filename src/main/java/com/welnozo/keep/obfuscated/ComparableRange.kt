/*
 * A range with comparable bounds, including its end, that reports whether it is empty.
 */
package com.welnozo.keep.obfuscated

interface ComparableRange<T : Comparable<T>> {

    val start: T

    val endInclusive: T

    fun isEmpty(): Boolean
}
