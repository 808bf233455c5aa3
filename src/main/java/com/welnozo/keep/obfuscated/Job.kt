/*
 * Declares a job's tree links (parent, children, attachChild) and its start, cancel and join
 * lifecycle. Completion callbacks are registered through invokeOnCompletion, and each registration
 * returns a DisposableHandle.
 */
package com.welnozo.keep.obfuscated

import java.util.concurrent.CancellationException

/**
 * A cancellable unit of work that is also an element of a [Context2].
 */
public interface Job : Context2.Element {

    public val parent: Job?

    public val isActive: Boolean

    public fun getCancellationException(): CancellationException

    public val children: Sequence<Job>

    public fun attachChild(child: ChildJob): ChildHandle

    public fun cancel(cause: CancellationException?)

    public fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle

    /**
     * Overload that adds onCancelling and invokeImmediately flags to the handler registration.
     */
    public fun invokeOnCompletion(
        onCancelling: Boolean, invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    public suspend fun join()

    public fun start(): Boolean
}
