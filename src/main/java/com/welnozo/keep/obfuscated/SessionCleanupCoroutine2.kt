/*
 * After 220 ms, cancels and clears the host heartbeat job, then sends a null grid snapshot only
 * when the role is Host.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.delay

suspend fun CollaborationSessionManager.sessionCleanupCoroutine2() {
    delay(220)
    hostHeartbeatJob?.cancel()
    hostHeartbeatJob = null
    val shouldClean = role.value == CollabRole.Host
    if (shouldClean) {
        sendGridSnapshot(null)
    }
}
