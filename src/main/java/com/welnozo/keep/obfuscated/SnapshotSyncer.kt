package com.welnozo.keep.obfuscated

import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 维护协作文档版本号、同步状态与待发送队列。
 */
internal class SnapshotSyncer(
    private val scope: CoroutineScope,
) {
    // 当前文档版本号
    var version: Long = 0L

    // 版本变化后的回调
    var onChange: LanMessageHandler? = null

    var state: CollaborationSyncState = CollaborationSyncState.Idle
    private val pending = PendingQueue<Any>()

    // 是否正在 drain（防止重复启动）
    private var draining = false

    private val coalesceBuffer = LinkedHashSet<Any>()


    /**
     * 应用 stroke，版本变化时同步更新 version 并通知 callback 与 onChange
     */
    fun tryAdvance(document: CollaborationDocument, stroke: Stroke, callback: (CollaborationDocument) -> Unit): Boolean {
        val updated = applyStroke(document, stroke)
        // An unchanged version means the stroke had no effect: version and state stay as they
        // were, and no callback runs.
        if (updated.version == document.version) return false
        version = updated.version
        state = CollaborationSyncState.Synced(version)
        // callback runs before onChange, and both receive the same updated document.
        callback(updated)
        onChange?.invoke(updated, updated.version)
        return true
    }

    fun resumeFromAwaiting() {
        if (state is CollaborationSyncState.AwaitingSnapshot) {
            state = CollaborationSyncState.Synced(version)
        }
    }

    /** 是否处于可发送状态（未在等待快照） */
    fun canSync(): Boolean = when (state) {
        is CollaborationSyncState.Synced, CollaborationSyncState.Idle -> true
        is CollaborationSyncState.AwaitingSnapshot -> false
    }

    /** 设置权威版本号 */
    fun setSnapshotVersion(snapshotVersion: Long) {
        val awaiting = state as? CollaborationSyncState.AwaitingSnapshot
        // A stale snapshot leaves version as it is; for example, with version 5, awaiting 7 and
        // snapshot 6, state becomes Synced(7) while version stays 5.
        if (awaiting != null && snapshotVersion <= awaiting.version) {
            // 快照版本未超过等待中的版本：取当前版本与等待版本中较大者
            state = CollaborationSyncState.Synced(maxOf(version, awaiting.version))
            return
        }
        // In every other case the snapshot value replaces version, even when it is lower than the
        // current one.
        version = snapshotVersion
        state = CollaborationSyncState.Synced(snapshotVersion)
    }

    /**
     * 队列非空时启动 pending drain（如已在 drain 中则忽略）。
     */
    fun scheduleDrain(action: SessionAction, handler: SessionStateHandler, nextAction: SessionAction) {
        // reset() clears this flag; while it is set, further calls return immediately.
        if (draining) return
        val needsDrain = !pending.isEmpty()
        if (needsDrain) {
            // The flag is set before launching, so a second call made before the coroutine runs
            // does not start another drain.
            draining = true
            scope.launch {
                StrokeQueueDrainer(action, this@SnapshotSyncer, handler, nextAction)
            }
        }
    }

    /** 重置所有状态 */
    fun reset() {
        state = CollaborationSyncState.Idle
        version = 0L
        pending.clear()
        coalesceBuffer.clear()
        draining = false
        // onChange is dropped as well, so it has to be assigned again after a reset.
        onChange = null
    }
}
