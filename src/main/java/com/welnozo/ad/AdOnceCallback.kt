/*
 * Runs the wrapped callback at most once across threads, using a volatile flag checked again
 * inside a lock.
 */
package com.welnozo.ad

/** 回调最多触发一次；用锁保护 */
class AdOnceCallback(
    private val callback: (() -> Unit)?
) {
    @Volatile private var invoked = false

    operator fun invoke() {
        if (invoked) return
        synchronized(this) {
            if (invoked) return
            invoked = true
            callback?.invoke()
        }
    }
}
