/*
 * Extends ItemIterable with previousPage and nextPage, each taking an Int.
 */
package com.welnozo.keep.obfuscated

interface PageRangeSource<T> : ItemIterable<T> {
    fun previousPage(n: Int): ItemIterable<*>

    fun nextPage(n: Int): ItemIterable<*>
}
