/*
 * Merges several flow sources. Each source is collected in its own coroutine, and every value goes
 * into a channel, buffered to the source count, as a message tagged with that source's index. One
 * loop writes each value into that source's slot. Once every slot is filled, onComplete is called
 * after each drained batch and gets the live slots array, not a copy. With no sources, the method
 * returns at once.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class ParallelCollectJob(
    private val tasks: Array<FlowSource<Any?>>,
    private val completionTarget: FlowCollector2,
    private val onComplete: suspend (FlowCollector2, Array<Any?>) -> Unit,
) {
    suspend fun CoroutineScope.collectAll() {
        val size = tasks.size
        if (size == 0) return

        val pending = StateSymbols.PENDING
        val slots = Array<Any?>(size) { pending }
        val slotCursor = ByteArray(size)
        val upstream = Channel<IndexedValue<Any?>>(size)
        // Sources still collecting; the last one to finish closes the channel
        val remaining = AtomicInteger(size)

        repeat(size) { sourceIndex ->
            launch {
                tasks[sourceIndex].collect { value ->
                    upstream.send(IndexedValue(sourceIndex, value))
                }
                if (remaining.decrementAndGet() == 0) upstream.close()
            }
        }

        // Slots that have not received a value yet
        var readySwaps = size
        // Round marker: a slot updated twice in the same round stops draining the channel
        var tick: Byte = 0
        while (true) {
            tick = (tick + 1).toByte()
            // The loop ends when the channel is closed and empty.
            val message = upstream.receiveCatching().getOrNull() ?: break
            var current = message

            while (true) {
                val target = current.index
                if (slots[target] === pending) readySwaps--
                slots[target] = current.value

                // With two sources and (0,a),(1,b),(0,c) queued, one round fills both slots, then
                // c overwrites slot 0 and repeats the tick. onComplete then sees [c, b] once.
                if (slotCursor[target] != tick) {
                    slotCursor[target] = tick
                } else {
                    break
                }

                current = upstream.tryReceive().getOrNull() ?: break
            }

            if (readySwaps == 0) {
                onComplete(completionTarget, slots)
            }
        }
    }
}
