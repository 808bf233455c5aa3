/*
 * Suspend block that polls a collaboration session until a deadline, publishing the whole seconds
 * left to pendingRestoreState on each pass. Role ordinal 1 settles the phase at once to Synced or
 * Hosting, depending on whether peers exist. Role ordinal 2 acts only while Disconnected: with
 * peers it resumes syncing, and without them it starts discovery once through the shared
 * ReadyFlag, then connects to the remembered rejoin endpoint once that room is listed. If the
 * phase is still Disconnected when the loop ends, the countdown is cleared and failure messages
 * are set.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ReconnectLoop(
    private val deadlineMillis: Long,
    private val sessionManager: CollaborationSessionManager,
    private val reconnectFlag: ReadyFlag,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = sessionManager
        // 每 2 秒检查一次，直到截止时间到达或协程结束
        while (scope.isActive) {
            // Integer division truncates and negatives clamp to zero: 7500 ms left gives 7, and
            // 999 ms left gives 0, which ends the loop.
            val secondsLeft = ((deadlineMillis - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)
            val pending = manager.pendingRestoreState
            pending.value = secondsLeft
            if (secondsLeft <= 0) {
                break
            }
            val ordinal = manager.role.value.ordinal
            val status = manager.statusMessage
            val phase = manager.sessionPhase
            // Ordinals other than 1 and 2 change nothing and only wait for the next pass.
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (phase.value != CollabRoomState.Disconnected) {
                        delay(2000L)
                        continue
                    }
                    if (manager.hasRoomPeers()) {
                        manager.cancelPendingRestore()
                        phase.value = CollabRoomState.Connecting
                        status.value = "已重连，正在同步画布…"
                        manager.requestGridSnapshot("reconnect", false)
                    } else {
                        val hostId = manager.rejoinEndpoint
                        if (hostId != null) {
                            // The flag outlives each pass, so startDiscovery runs once even though
                            // this branch repeats every 2 seconds.
                            val alreadyStarted = reconnectFlag.value
                            val transport = manager.transport
                            if (!alreadyStarted) {
                                reconnectFlag.value = true
                                transport.startDiscovery(manager.nickname.value)
                            }
                            var match: Any? = null
                            for (room in transport.rooms.value) {
                                if (room.endpointId == hostId) {
                                    match = room
                                    break
                                }
                            }
                            // A connect is requested on every pass where the host's room is listed
                            // while the phase stays Disconnected.
                            if (match != null) {
                                // The host endpoint is stored only when the link came up.
                                transport.connect(hostId, manager.nickname.value) { success ->
                                    if (success) manager.hostEndpoint = hostId
                                }
                            }
                        }
                    }
                }
            } else if (manager.hasRoomPeers()) {
                phase.value = CollabRoomState.Synced
                status.value = "协作者已重新连接"
                manager.cancelPendingRestore()
            } else {
                phase.value = CollabRoomState.Hosting
                manager.cancelPendingRestore()
            }
            delay(2000L)
        }
        // Reached when the countdown hits zero or the scope is seen inactive at the loop check; a
        // cancelled delay throws instead, so this block is skipped.
        if (manager.sessionPhase.value == CollabRoomState.Disconnected) {
            manager.pendingRestoreState.value = 0L
            manager.statusMessage.value = "连接未恢复，画布已保留在本地"
            manager.error.value =
                "无法在 30 秒内恢复连接。当前画面仍保留，进度会保存在「一起拼豆」页。"
        }
    }
}
