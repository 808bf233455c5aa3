package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.CoroutineScope

/** Guest that lost the host: the canvas is saved locally, so the work survives the wait. */
class GuestCleanupCoroutine(
    private val manager: CollaborationSessionManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val project = manager.currentProject.value ?: manager.lastKnownProject ?: return
        manager.saveProjectLocally(project)
    }
}
