/*
 * Coroutine task contract that also accepts offered values and close requests.
 */
package com.welnozo.keep.obfuscated

interface ChannelSink<T> : CoroutineTask<T> {
    fun offerValue(value: Any): Boolean

    fun closeWith(cause: Throwable?): Boolean
}
