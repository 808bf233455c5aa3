package com.welnozo.keep.obfuscated

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlin.coroutines.CoroutineContext

/**
 * Schedules delayed resumption of continuations and delayed execution of [Runnable] blocks.
 */
@ApiMarker4
interface DelayScheduler {
    /**
     * Schedules resume of a given [continuation] after [timeMillis].
     */
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Schedules invocation of a given [block] after [timeMillis] in the given [context].
     */
    fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext
    ): DisposableHandle
}
