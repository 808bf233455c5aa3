/*
 * Declares a receiver whose suspending emit accepts values of type T.
 */
package com.welnozo.keep.obfuscated

internal interface ValueCollector<T> {
    public suspend fun emit(value: T)
}
