/*
 * A generic interface whose fetch returns a T from the supplied decoder.
 */
package com.welnozo.keep.obfuscated

interface DataSource<T> {
    fun getFlow(): SY

    fun fetch(decoder: Kn): T
}
