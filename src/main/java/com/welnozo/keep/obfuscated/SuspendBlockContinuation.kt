package com.welnozo.keep.obfuscated

import kotlin.coroutines.Continuation

/**
 * Starts [block] with [receiver] on the first resumption and hands back the block's result on the second.
 */
class SuspendBlockContinuation(
    completion: Continuation<Any?>,
    val receiver: Continuation<Any?>,
    val block: suspend Continuation<Any?>.() -> Any?,
) : OW(completion) {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            // The label advances before the block runs, so the next resume takes the result
            // branch. getOrThrow rethrows a failed resume.
            0 -> {
                label = 1
                result.getOrThrow()
                (block as Function2<Continuation<Any?>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            // The second resumption carries the block's result back.
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
