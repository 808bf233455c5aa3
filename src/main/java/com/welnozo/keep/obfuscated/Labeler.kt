/*
 * Contract for turning an arbitrary, possibly null value into display text under ImageOptions.
 */
package com.welnozo.keep.obfuscated

interface Labeler<T> {
    fun format(value: Any?, options: ImageOptions): String
}
