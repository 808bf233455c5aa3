/*
 * Wraps a ValueCollector and passes each value straight to its emit.
 */
package com.welnozo.keep.obfuscated

internal class ForwardingCollector<T>(private val collector: ValueCollector<T>) {

    suspend fun forward(value: T) = collector.emit(value)
}
