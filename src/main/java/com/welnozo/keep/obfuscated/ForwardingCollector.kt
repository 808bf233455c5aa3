package com.welnozo.keep.obfuscated

class ForwardingCollector<T>(private val collector: ValueCollector) {

    /**
     * Passes each value straight to the wrapped collector, suspending as emit does.
     */
    suspend fun forward(value: T) = collector.emit(value)
}
