/*
 * Sends a guest's queued offline actions to the session in order, one at a time. Each action is
 * peeked, sent as one or two envelopes, and only then removed, and the offline count is refreshed
 * after each one. loadingState is raised for the whole flush and lowered in finally, while
 * statusMessage shows progress, interruption or completion.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

class OfflineCacheSync(
    private val manager: CollaborationSessionManager,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the guest role flushes; any other role returns before loading state is touched.
        if (manager.role.value != CollabRole.Guest) {
            return
        }

        if (!manager.shouldFlushOffline()) return
        manager.loadingState.value = true

        try {
            val offlineQueue = manager.offlineBuffer.contents as OfflineQueue
            (manager.statusMessage).value = "正在同步离线缓存 ${offlineQueue.size} 笔…"
            while (offlineQueue.peekFirst() != null) {
                // Rechecked before every action, so a lost connection stops the loop and reports
                // how many actions remain.
                if (!manager.shouldFlushOffline()) {
                    (manager.statusMessage).value = "连接中断，仍有 ${offlineQueue.size} 笔待同步"
                    break
                }

                // Peeked rather than taken, so if a send throws, removeFirst is never reached and
                // the action stays queued.
                val action = offlineQueue.peekFirst()
                // Actions of any other type match no branch and are removed without being sent.
                when (action) {
                    is StrokeDeltaAction -> {
                        val messageKind = MessageKind.strokeDelta
                        (manager).sendCriticalEnvelope(
                            kind = messageKind,
                            payload = ProtocolCodecs.json.toJson(
                                StrokeDeltaPayload.serializer(),
                                action.payload,
                            ),
                            null,
                        )
                        // Every stroke delta is followed by a seal carrying the same strokeId.
                        val annotation = MessageKind.strokeSeal
                        val other = StrokeSealPayload(action.payload.strokeId)
                        (manager).sendEnvelope(
                            annotation,
                            ProtocolCodecs.json.toJson(
                                StrokeSealPayload.serializer(),
                                other,
                            ),
                        )
                    }

                    is ReplaceAllAction -> {
                        val replaceAll = MessageKind.replaceAllOp
                        (manager).sendCriticalEnvelope(
                            kind = replaceAll,
                            payload = ProtocolCodecs.json.toJson(
                                StrokeUpdate.serializer(),
                                action.payload,
                            ),
                            null,
                        )
                    }

                    null -> break
                }

                if (!offlineQueue.isEmpty()) {
                    offlineQueue.removeFirst()
                }
                (manager).updateOfflineCount()
            }
            // Only an emptied queue gets the success message; after a break, the interruption
            // message stays.
            if (offlineQueue.peekFirst() == null) {
                (manager.statusMessage).value = "离线操作已同步"
            }
        } finally {
            manager.loadingState.value = false
        }
    }
}
