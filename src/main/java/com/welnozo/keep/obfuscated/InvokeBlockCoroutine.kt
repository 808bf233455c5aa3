/*
 * Calls the debounce collector's invoke with the given scope and the stored value collector.
 */
package com.welnozo.keep.obfuscated

class InvokeBlockCoroutine(
    private val collector: DebounceFlowCollector,
    private val flowCollector: ValueCollector,
) {
    suspend fun run(scope: CoroutineHost) {
        collector.invoke(scope, flowCollector)
    }
}
