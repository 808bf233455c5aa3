/*
 * Requests a guest pull once a second, up to 25 times, stopping as soon as the phase leaves
 * Connecting or a project is present.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.delay

suspend fun waitForSessionConnect(
    sessionManager: CollaborationSessionManager
) {
    repeat(25) {
        if (sessionManager.sessionPhase.value != CollabRoomState.Connecting) return
        if (sessionManager.currentProject.value != null) return
        sessionManager.requestGuestPull()
        delay(1_000L)
    }
}
