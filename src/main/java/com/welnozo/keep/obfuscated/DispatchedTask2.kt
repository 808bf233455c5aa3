/*
 * Resumes a wrapped continuation as a runnable task. run reads the stored state through takeState,
 * splits it into a value or an exception with getSuccessfulResult and getExceptionalResult, and
 * resumes the delegate with it. In a cancellable resume mode, if the context's job is no longer
 * active, a successful state is dropped: cancelResult is told, and the continuation resumes with
 * the job's cancellation exception. Thread context elements are installed around the resume and
 * restored afterwards. Any throwable escaping this machinery is wrapped and reported through
 * handleFatalException.
 */
package com.welnozo.keep.obfuscated

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal abstract class DispatchedTask2<in T>(
    @JvmField public var resumeMode: Int
) : DelayedTask2(0L, TaskContexts.DEFAULT) {
    internal abstract val delegate: Continuation<T>

    internal abstract fun takeState(): Any?

    internal abstract fun cancelResult(state: Any?, cause: CancellationException?)

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    public final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // The delegate must be a DebugCoroutine3; any other type throws here, and the outer
            // catch reports it as fatal.
            val delegate = delegate as DebugCoroutine3<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // Install the continuation's thread context elements while resuming
            val oldValue = updateThreadContext(context, delegate.countOrElement)
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                updateUndispatchedCompletion(continuation, context, oldValue)
            } else {
                null
            }
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is only consulted when no exception is stored, so an exceptional state
                // is delivered unchanged even if the job was cancelled.
                val job = if (exception == null && isCancellableMode(resumeMode)) continuation.context[Job2] else null
                if (job != null && !job.isActive) {
                    val cause = job.cancellationException
                    cancelResult(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            } finally {
                // With an undispatched completion present, the old context is restored only when
                // its clearThreadContext returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            val result = runCatching { taskContext.javaClass }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Nothing is reported when neither step threw. When both threw, the finally-step error is
        // attached as suppressed to the body's error, which becomes the cause.
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            ColorArrays.addSuppressedCompat(exception, finallyException)
        }
        val cause = exception ?: finallyException
        val reason = CoroutinesFatalError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )
        handleCoroutineException(delegate.context, reason)
    }
}
