/*
 * Wraps a suspend action as a collect implementation: each collect call wraps the collector in DX
 * with the caller's coroutine context and runs the action against that wrapper, and the finally
 * block calls releaseIntercepted even when the action throws.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.coroutineContext

class SuspendFlowAdapter(
    @JvmField val action: suspend (cx) -> Unit
) : bx, cb {
    override suspend fun collect(collector: cx) {
        // 包装收集器并在结束后释放拦截的续体
        val safeCollector = DX(collector, coroutineContext)
        try {
            action(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
