package com.welnozo.keep.obfuscated

/**
 * One edit a guest made while the host was unreachable, kept until it can be sent: a whole
 * stroke, or loose cells.
 */
sealed class OfflineEntry

class OfflineStroke(@JvmField val payload: StrokeDeltaPayload) : OfflineEntry()

class OfflineCells(@JvmField val cells: List<StrokeCell>) : OfflineEntry()

/**
 * The guest's offline buffer: at most [capacity] entries; [push] returns a message for the user
 * when the buffer is full and the entry was not kept.
 */
class OfflineBuffer(private val capacity: Int) {
    @JvmField val entries = ArrayList<OfflineEntry>()

    fun push(entry: OfflineEntry): String? {
        if (entries.size >= capacity) return "离线缓存已满（最多 $capacity 笔），请恢复连接后再继续绘制"
        entries.add(entry)
        return null
    }
}
