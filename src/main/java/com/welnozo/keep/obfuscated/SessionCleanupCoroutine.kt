/*
 * Stops the manager's transport, waits through CoroutineUtils2.delay(180), and only then starts
 * searching for a host again.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

class SessionCleanupCoroutine(private val manager: CollaborationSessionManager) {
    suspend fun run() {
        manager.transport.stop()
        CoroutineUtils2.delay(180)
        manager.startSearchForHost()
    }
}
