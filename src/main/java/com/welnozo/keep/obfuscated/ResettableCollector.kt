/*
 * Value collector that can also reset and test any value.
 */
package com.welnozo.keep.obfuscated

internal interface ResettableCollector<T : StatusResult> : Resettable<T>, ValueCollector<T> {
    override suspend fun emit(p0: T)

    override fun reset()

    fun test(p0: Any?): Boolean
}
