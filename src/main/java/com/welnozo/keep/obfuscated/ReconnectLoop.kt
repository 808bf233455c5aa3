package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

/**
 * Only the deadline or an inactive scope ends the loop. Reaching Synced or Connecting does not
 * stop it.
 */
class ReconnectLoop(
    private val deadlineMillis: Long,
    private val sessionManager: CollaborationSessionManager,
    private val reconnectFlag: ReadyFlag,
) {
    suspend fun run(scope: CoroutineScope2) {
        val manager = sessionManager
        // 每 2 秒检查一次，直到截止时间到达或协程结束
        while (ScopeChecks.isActive(scope)) {
            // Remaining time is floored at zero and truncated, so 4500 ms left gives 4. It is
            // written to pendingRestoreState on every pass.
            val secondsLeft = CoerceUtils.coerceAtLeast((deadlineMillis - System.currentTimeMillis()) / 1000, 0L).toInt()
            val pending = manager.pendingRestoreState
            pending.value = secondsLeft
            if (secondsLeft <= 0) {
                break
            }
            // Only ordinals 1 and 2 act. Any other role just waits for the next tick.
            val ordinal = manager.role.value.ordinal
            val status = manager.statusMessage
            val phase = manager.sessionPhase
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Role 2 does nothing unless the phase is Disconnected.
                    if (phase.value != CollabRoomState.Disconnected) {
                        CoroutineUtils2.delay(2000L)
                        continue
                    }
                    if (manager.hasPeers()) {
                        manager.clearPendingRestore()
                        phase.value = CollabRoomState.Connecting
                        status.value = "已重连，正在同步画布…"
                        manager.requestGridSnapshot("reconnect", false)
                    } else {
                        val hostId = manager.reconnectHostId
                        if (hostId != null) {
                            // The shared flag starts discovery at most once. It is never reset
                            // here.
                            val alreadyStarted = reconnectFlag.value
                            val transport = manager.transport
                            if (!alreadyStarted) {
                                reconnectFlag.value = true
                                manager.setRelayEnabled(false)
                                transport.startDiscovery(ScopeAction.booleanSink)
                            }
                            var match: Any? = null
                            // Connect only once the host's room is among the discovered ones.
                            // Otherwise retry on the next tick.
                            for (room in (transport.lastScope as DelegatingFlow2).source.value as Iterable<*>) {
                                if ((room as DiscoveredRoom).id == hostId) {
                                    match = room
                                    break
                                }
                            }
                            if (match != null) {
                                transport.connect(
                                    hostId,
                                    manager.nickname.value as String,
                                    CallbackDispatcher(11, manager, hostId)
                                )
                            }
                        }
                    }
                }
            } else if (manager.hasPeers()) {
                phase.value = CollabRoomState.Synced
                status.value = "协作者已重新连接"
                manager.clearPendingRestore()
            } else {
                phase.value = CollabRoomState.Hosting
                manager.clearPendingRestore()
            }
            CoroutineUtils2.delay(2000L)
        }
        // Runs after the deadline or cancellation. The countdown is zeroed only if still
        // Disconnected.
        if (manager.sessionPhase.value == CollabRoomState.Disconnected) {
            manager.pendingRestoreState.value = 0
            manager.statusMessage.value = "连接未恢复，画布已保留在本地"
            manager.errorMessage.value =
                "无法在 30 秒内恢复连接。当前画面仍保留，进度会保存在「一起拼豆」页。"
        }
    }
}
