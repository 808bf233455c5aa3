package com.welnozo.common

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.rules.TestWatcher
import org.junit.runner.Description

/**
 * Compose's apply signal for snapshot writes made outside composition goes through the main looper
 * (Compose's global snapshot manager). When an earlier test in the same JVM wrote such state as it
 * ended (a view model, a process-wide state holder), that signal was dropped with the looper reset
 * and Compose never idles again. This rule carries the signal itself while a test runs.
 */
class SnapshotApplyRule : TestWatcher() {
    private var handle: ObserverHandle? = null

    override fun starting(description: Description) {
        val main = Handler(Looper.getMainLooper())
        Snapshot.sendApplyNotifications()
        handle = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
    }

    override fun finished(description: Description) {
        handle?.dispose()
        Snapshot.sendApplyNotifications()
    }
}
