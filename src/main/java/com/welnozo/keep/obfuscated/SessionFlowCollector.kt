/*
 * Emits the held project to the manager's stroke event flow when run as a suspend block with a
 * coroutine host.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

class SessionFlowCollector(
    private val manager: CollaborationSessionManager,
    private val value: PixelArtProject,
) : suspend (CoroutineHost) -> Unit {
    override suspend fun invoke(scope: CoroutineHost) {
        manager.strokeEvents.emit(value)
    }
}
