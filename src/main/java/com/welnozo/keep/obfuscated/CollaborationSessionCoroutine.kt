/*
 * Wraps a CollaborationSessionManager as a suspend lambda over CoroutineScope; each invocation
 * calls trySyncAsHost and ignores the scope.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.CoroutineScope

class CollaborationSessionCoroutine(
    val sessionManager: CollaborationSessionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sessionManager.trySyncAsHost()
    }
}
