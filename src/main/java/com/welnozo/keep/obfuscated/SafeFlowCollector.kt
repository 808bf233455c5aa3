/*
 * Flow wrapper that runs an emitter callback once upstream ends. On failure the callback gets the
 * error, which is then rethrown. On success it gets null through a context-bound collector
 * wrapper, and that wrapper is released even if the emitter throws.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.currentCoroutineContext

class SafeFlowCollector(
    val upstream: SourceFlow,
    val emitter: suspend (ValueCollector, Throwable?) -> Unit
) : ValueFlow {
    override suspend fun collect(collector: ValueCollector) {
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            BitmapUtilsKt.invokeSafely(FailedCollector(e), emitter, e)
            throw e
        }
        val wrapper = CollectorWrapper(collector, currentCoroutineContext())
        try {
            emitter.invoke(wrapper, null)
        } finally {
            wrapper.releaseIntercepted()
        }
    }
}
