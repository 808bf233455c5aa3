/*
 * Tracks a collaborative document's revision and acknowledgement state and queues host stroke
 * tasks for draining. tryApplyLocal and acknowledge move the revision forward. markSettled and
 * acknowledge leave AwaitingAck, and isAcked tells callers whether they may send. drainHostQueue
 * starts a drain coroutine only while the draining flag is clear, and reset returns every field to
 * its starting value.
 */
package com.welnozo.keep.obfuscated

import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 维护协作文档版本号、同步状态与待发送队列。
 */
class SnapshotSyncer(
    private val scope: CoroutineScope,
) {
    // 当前文档版本号
    @JvmField var revision: Long = 0L

    // 版本变化后的回调
    @JvmField var onHostAdvance: ((PixelArtProject, Long) -> Unit)? = null

    @JvmField var state: CollaborationSyncState = CollaborationSyncState.Idle
    /** Host: guest strokes waiting to be applied in arrival order. */
    @JvmField val hostQueue = ArrayDeque<HostStrokeTask>()

    // 是否正在 drain（防止重复启动）
    @JvmField var draining = false

    /** Ids of strokes reverted by a later undo; a queued copy of one is voided. */
    @JvmField val coalesceBuffer = LinkedHashSet<String>()


    /**
     * 应用 stroke，版本变化时同步更新 version 并通知 callback 与 onChange
     */
    fun tryApplyLocal(document: PixelArtProject, stroke: StrokeDeltaPayload, callback: (PixelArtProject) -> Unit): Boolean {
        val updated = ProjectSyncCodec.applyStroke(document, stroke)
        // An unchanged beadsRevision means the stroke had no effect, so the method returns false
        // without touching the revision, the state or any callback.
        if (updated.beadsRevision == document.beadsRevision) return false
        revision = updated.beadsRevision
        state = AckedRevision(revision)
        // callback runs before onHostAdvance, and both receive the updated document.
        callback(updated)
        onHostAdvance?.invoke(updated, updated.beadsRevision)
        return true
    }

    /**
     * Changes nothing unless the state is AwaitingAck, which it replaces with an ack of the
     * current revision.
     */
    fun markSettled() {
        if (state is AwaitingAck) {
            state = AckedRevision(revision)
        }
    }

    /** 是否处于可发送状态（未在等待快照） */
    fun isAcked(): Boolean = when (state) {
        is AckedRevision, CollaborationSyncState.Idle -> true
        is AwaitingAck -> false
    }

    /** 设置权威版本号 */
    fun acknowledge(snapshotVersion: Long) {
        val awaiting = state as? AwaitingAck
        // A snapshot no newer than the awaited revision keeps the local revision: with revision 7,
        // awaiting 5 and snapshot 4, the state becomes AckedRevision(7) and revision stays 7.
        if (awaiting != null && snapshotVersion <= awaiting.revision) {
            // 快照版本未超过等待中的版本：取当前版本与等待版本中较大者
            state = AckedRevision(maxOf(revision, awaiting.revision))
            return
        }
        revision = snapshotVersion
        state = AckedRevision(snapshotVersion)
    }

    /**
     * 队列非空时启动 pending drain（如已在 drain 中则忽略）。
     */
    fun drainHostQueue(
        canvasProvider: () -> PixelArtProject?,
        handler: (PixelArtProject) -> Unit,
        nextAction: () -> Unit,
    ) {
        if (draining) return
        val needsDrain = hostQueue.isNotEmpty()
        if (needsDrain) {
            // draining is set before the launch, so calls made while a drain runs return at once;
            // reset clears the flag.
            draining = true
            scope.launch {
                StrokeQueueDrainer(canvasProvider, this@SnapshotSyncer, handler, nextAction, null).run()
            }
        }
    }

    /** 重置所有状态 */
    fun reset() {
        state = CollaborationSyncState.Idle
        revision = 0L
        hostQueue.clear()
        coalesceBuffer.clear()
        draining = false
        onHostAdvance = null
    }
}
