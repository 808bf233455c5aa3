package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.delay

class EnterGuestLobbyAction(
    private val manager: CollaborationSessionManager
) {
    /**
     * Old jobs and session state are cleared before the transport resets, so nothing from the
     * previous session acts on the new one.
     */
    suspend fun enterGuestLobby() {
        manager.cancelInviteJob()
        manager.cancelReconnectJob()
        manager.joinJob?.cancel()
        manager.clearSessionState()
        manager.role.value = CollabRole.None
        // An existing peer id is reused; one is loaded or created only when empty.
        if (manager.localAuthorId.isEmpty()) {
            manager.localAuthorId =
                CollaborationSessionManager.loadOrCreatePeerId(manager)
        }
        manager.transport.setLocalPeerId(manager.localAuthorId)
        manager.setRelayEnabled(false)
        manager.transport.reset()
        delay(180)
        Log.i("BeadArtLan", "Session.enterGuestLobby peer=${manager.localAuthorId}")
        manager.transport.startBrowsing(SessionStateHandler(manager, 3))
    }
}
