/*
 * Declares a single iterator method, shaped like Iterable but not extending it.
 */
package com.welnozo.keep.obfuscated

interface ItemIterable<T> {
    fun iterator(): Iterator<T>
}
