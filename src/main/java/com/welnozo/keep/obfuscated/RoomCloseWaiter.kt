/*
 * Tries to reconnect a guest to a room that has closed, by polling for the room while the scope is
 * active. If no room is found in time, it gives up and posts a status message.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class RoomCloseWaiter(
    private val manager: CollaborationSessionManager,
    private val roomKey: String,
) {
    suspend fun await(scope: CoroutineScope) {
        // Polls for the host's room for up to 30 seconds while still a guest in a closed room
        val deadline = System.currentTimeMillis() + 30000L
        while (scope.isActive && System.currentTimeMillis() < deadline) {
            // The wait ends as soon as this device is no longer a guest or the room is no longer
            // closed.
            if (manager.role.value != CollabRole.Guest ||
                manager.sessionPhase.value != CollabRoomState.RoomClosed
            ) {
                return
            }
            val room = manager.findRoom(roomKey)
            if (room != null) {
                manager.rejoinRoom(room)
                return
            }
            // With 500 ms between checks, there are about 60 lookups before the deadline.
            delay(500L)
        }
        // The state is checked again here because the loop may also end through cancellation or
        // after a rejoin elsewhere. The pending rejoin is cleared only when the wait actually
        // failed.
        if (manager.role.value == CollabRole.Guest &&
            manager.sessionPhase.value == CollabRoomState.RoomClosed
        ) {
            manager.rejoinPending.value = false
            manager.statusMessage.value = "暂未发现房主房间，可稍后再试"
        }
    }
}
