package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.CoroutineScope

/**
 * Guest whose first link dropped before any canvas arrived: the grace check of
 * GuestReconnectCheckCoroutine, in the form the session's Java callbacks launch.
 */
class ConnectingGraceTask(
    private val manager: CollaborationSessionManager,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        checkGuestReconnect(manager)
    }
}
