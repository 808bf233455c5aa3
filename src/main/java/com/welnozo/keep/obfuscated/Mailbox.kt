/*
 * Mailbox contract with non-blocking offer, plain send and suspending receive.
 */
package com.welnozo.keep.obfuscated

internal interface Mailbox {

    public fun offer(msg: Any?): Boolean

    public fun send(msg: Any): Unit

    public suspend fun receive(msg: Any?): Any?
}
