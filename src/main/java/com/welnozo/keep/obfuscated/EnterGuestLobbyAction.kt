/*
 * Switches the collaboration session into guest browsing. Pending handshake, retry and join work
 * is cancelled and the role reset to None. A peer id is loaded or created only when none is set.
 * The transport is stopped, and after 180 ms LAN browsing starts, with its started result going to
 * SessionStateHandler.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.delay

class EnterGuestLobbyAction(
    private val manager: CollaborationSessionManager
) {
    suspend fun enterGuestLobby() {
        manager.cancelHandshakeTimeout()
        manager.cancelConnectRetry()
        manager.joinJob?.cancel()
        manager.resetCollaborationState()
        manager.role.value = CollabRole.None
        if (manager.localAuthorId.isEmpty()) {
            manager.localAuthorId = manager.loadOrCreatePeerId()
        }
        manager.transport.setLocalPeer(manager.localAuthorId)
        manager.transport.stopAll()
        delay(180)
        Log.i("BeadArtLan", "Session.enterGuestLobby peer=${manager.localAuthorId}")
        val onBrowsing = SessionStateHandler(manager, 3)
        manager.transport.lanTransport.startBrowsing { started -> onBrowsing.invoke(started) }
    }
}
