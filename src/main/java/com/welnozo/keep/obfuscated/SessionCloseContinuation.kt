/*
 * Closes a collaboration session by forcing a snapshot first when a reset is requested and this
 * side can host-publish, then resetting the preview renderer on the IO dispatcher and clearing the
 * pending project.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun closeSession(
    resetOnClose: Boolean,
    sessionManager: CollaborationSessionManager
) {
    if (resetOnClose && sessionManager.canHostPublish()) {
        sessionManager.triggerSnapshot(force = true)
    }

    val activeRendererRaw = sessionManager.previewRenderer
    withContext(Dispatchers.IO) {
        activeRendererRaw.resetSessionState()
    }

    sessionManager.pendingProject.value = null
    // The current project is cleared only when this side cannot host-publish.
    if (!sessionManager.canHostPublish()) {
        sessionManager.currentProject.value = null
    }
}
