/*
 * Gives the session manager a local author id, loading or creating one only when it is empty, then
 * passes it to the transport. The check must run first because setLocalPeer reads the id it fills.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

internal class NicknameLoader(
    private val sessionManager: CollaborationSessionManager,
    ) {
        suspend fun run() {
            if (sessionManager.localAuthorId.isEmpty()) {
                sessionManager.localAuthorId = sessionManager.loadOrCreatePeerId()
            }
            sessionManager.transport.setLocalPeer(sessionManager.localAuthorId)
        }
    }
