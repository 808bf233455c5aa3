/*
 * Adds a suspending wait on a Lifecycle that resumes once the lifecycle starts and cancels if it
 * is, or becomes, destroyed. The wait registers an observer inside a cancellable suspension and
 * removes it in a finally block. That removal runs whether the wait resumes, is cancelled by
 * destruction or is cancelled by the caller.
 */
package com.welnozo.keep.obfuscated

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until this [Lifecycle] reaches at least [Lifecycle.State.STARTED]. Returns
 * immediately if already `STARTED`/`RESUMED`.
 */
suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // Declared outside the suspension so the finally block can reach the observer that was
    // registered inside it.
    var observer: LifecycleObserver? = null

    try {

        suspendCancellableCoroutine<Unit> { continuation ->

            val currentObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    continuation.resume(Unit)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    continuation.cancel()
                }
            }

            // A destroyed lifecycle cannot start again, so the wait cancels without registering;
            // observer stays null and finally has nothing to remove.
            if (currentState == Lifecycle.State.DESTROYED) {
                continuation.cancel()
                return@suspendCancellableCoroutine
            }

            observer = currentObserver

            addObserver(currentObserver)
        }

    } finally {

        observer?.let {

            removeObserver(it)
        }
    }
}
