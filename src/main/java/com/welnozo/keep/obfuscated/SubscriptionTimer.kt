/*
 * Turns a subscriber count into timer events. A positive count emits START at once. Otherwise the
 * timer waits startDelay, emits STOP and waits stopDelay only when stopDelay is positive, and then
 * emits STOP_AND_RESET_REPLAY_CACHE.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 按订阅者数量变化生成延迟事件。
 */
class SubscriptionTimer(
    private val config: TimerConfig
) {
    suspend fun run(collector: FlowCollector<TimerEvent>, subCount: Int) {
        if (subCount > 0) {
            collector.emit(TimerEvent.START)
        } else {
            delay(config.startDelay)
            // With stopDelay zero, only STOP_AND_RESET_REPLAY_CACHE follows the start delay.
            if (config.stopDelay > 0) {
                collector.emit(TimerEvent.STOP)
                delay(config.stopDelay)
            }
            collector.emit(TimerEvent.STOP_AND_RESET_REPLAY_CACHE)
        }
    }
}
