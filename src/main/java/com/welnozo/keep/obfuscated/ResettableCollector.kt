package com.welnozo.keep.obfuscated

/**
 * Combines Resettable and ValueCollector, adding reset and test alongside emit.
 */
interface ResettableCollector<T> : Resettable<T>, ValueCollector<T> {
    override suspend fun emit(p0: T)

    fun reset()

    fun test(p0: Any?): Boolean
}
