/*
 * Suspends while CollaborationSessionManager.renderPreview runs with the held manager for the
 * given artwork.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

class SessionSyncCoroutine(
    private val manager: CollaborationSessionManager,
    private val project: Artwork,
) {
    suspend fun run() {
        CollaborationSessionManager.renderPreview(manager, project)
    }
}
