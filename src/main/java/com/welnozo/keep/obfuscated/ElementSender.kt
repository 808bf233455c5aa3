/*
 * Describes the sending side of a closable element sink, with suspending and non-suspending sends.
 */
package com.welnozo.keep.obfuscated

public interface ElementSender<in E> {
    public val isClosedForSend: Boolean
    public suspend fun send(element: E)
    public fun trySend(element: E): Any?
    public fun close(cause: Throwable?): Boolean
    public fun invokeOnClose(handler: Channel2<Throwable?, Unit>)
}
