package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import com.welnozo.keep.bead.collaboration.CollaborationSessionState
import kotlinx.coroutines.CoroutineScope

/** Collects the manager's transport state for as long as the scope lives. */
class SessionObserver2(private val manager: CollaborationSessionManager) {
    /**
     * Suspends until the state flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        manager.transport.state.collect { state ->
            if (state !is CollaborationSessionState.Joined && manager.currentSession != null) {
                manager.currentSession = null
            }
        }
    }
}
