/*
 * Read side of a channel: iterate with suspension, poll without suspending, select, await a raw
 * result, or cancel with a cause.
 */
package com.welnozo.keep.obfuscated

import java.util.concurrent.CancellationException

public interface ReceiveChannel<out E> {
    public operator fun iterator(): ChannelIterator<E>
    public val onReceive: SearchQueryProvider<E>

    public fun poll(): E?

    public fun select(block: SuspendLambda): E?

    public suspend fun receiveResult(): Any?

    public fun cancel(cause: CancellationException?)

}
