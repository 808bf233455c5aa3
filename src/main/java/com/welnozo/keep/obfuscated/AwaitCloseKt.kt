package com.welnozo.keep.obfuscated

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Suspends until this scope is closed, then runs [block]. [block] also runs if the wait fails or
 * is cancelled.
 */
suspend fun CoroutineScope2.awaitClose2(block: () -> Unit) {
    // Only valid where the caller's Job is this scope itself.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // Runs after close, and also on cancellation or failure of the wait.
        block()
    }
}
