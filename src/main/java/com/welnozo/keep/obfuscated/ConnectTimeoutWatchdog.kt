/*
 * Suspend callback that, after a fixed wait, fails a guest's join attempt if the session still
 * looks stuck.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ConnectTimeoutWatchdog(
    val manager: CollaborationSessionManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(25_000L)
        // All three checks must still hold after the 25 s delay (still a guest, still connecting,
        // no project yet), or it returns without failing.
        if (manager.role.value != CollabRole.Guest) return
        if (manager.sessionPhase.value != CollabRoomState.Connecting) return
        if (manager.currentProject.value != null) return
        manager.failGuestJoin("同步画布超时，请确认 iPhone 仍在开房并重试")
    }
}
