package com.welnozo.keep

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the paused main looper until [condition] holds: view models and callbacks resume there while
 * the work they wait for runs on IO threads or a server. Fails after a minute.
 */
fun idleMainLooperUntil(what: String = "the condition", condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
