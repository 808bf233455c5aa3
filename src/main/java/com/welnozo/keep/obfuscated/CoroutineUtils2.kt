/*
 * Coroutine helpers: a suspension that only cancellation ends, and a delay that schedules its
 * resume through the context's interceptor when that is a DelayScheduler, else through a shared
 * fallback.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

object CoroutineUtils2 {
    suspend fun suspendUntilCancelled() {
        suspendCancellableCoroutine<Unit> { }
        throw WhenBranchException(0)
    }

    suspend fun delay(timeMillis: Long) {
        // Zero or negative waits return at once without suspending.
        if (timeMillis <= 0L) {
            return
        }
        suspendCancellableCoroutine<Unit> { cont ->
            if (timeMillis < Long.MAX_VALUE) {
                delayOf(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
            }
        }
    }

    fun delayOf(context: CoroutineContext): DelayScheduler {
        val interceptor = context[ContinuationInterceptor]
        val delay = if (interceptor is DelayScheduler) interceptor else null
        return delay ?: FallbackDelayScheduler.INSTANCE
    }
}
