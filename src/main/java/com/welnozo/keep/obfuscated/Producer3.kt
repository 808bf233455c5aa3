/*
 * A suspending producer of a result, created by a factory from an input and image options.
 */
package com.welnozo.keep.obfuscated

interface Producer3 {
    suspend fun execute(): Any

    fun interface Factory<T> {
        fun create(t: T?, v: ImageOptions): Producer3
    }
}
