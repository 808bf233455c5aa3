/*
 * Debounces a source by hand: a producer coroutine pushes upstream values into a channel, and a
 * loop selects between the next channel result and a 400 ms timeout. latestValue is the slot
 * shared by the loop and the ReceiveAction and TimeoutEmitAction handlers: null means nothing is
 * pending, StateSymbols.NULL stands for a pending null value, and the loop exits once the slot
 * holds StateSymbols.DONE.
 */
package com.welnozo.keep.obfuscated

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * 去抖收集：每个上游值等待 400 ms，期间没有更新的值才发给下游；上游结束后返回。
 */
class DebounceFlowCollector(
    private val uiLambda: UiLambda,
    private val source: bx
) {

    suspend fun collect(scope: CoroutineScope, collector: FlowCollector2) {
        val producerFlow = FlowCollectorJob(source, null)
        val channel = JsonUtils.createChannel(0, 1, 4)
        val stateHolder = UndispatchedScope.newContext(scope, ComposeEffectContext)
        val producer = ValueProducer(stateHolder, channel)
        producer.start(1, producer, producerFlow)
        val latestValue = ValueHolder6()
        while (true) {
            val current = latestValue.value
            if (current === StateSymbols.DONE) break
            // A fresh timeout holder is made on each pass and is set to 400 only while a value is
            // pending.
            val timeout = LongValueHolder()
            if (current != null) {
                timeout.value = 400L
                // A negative timeout is rejected; a zero timeout emits the pending value at once,
                // mapping StateSymbols.NULL back to null, and clears the slot.
                if (timeout.value < 0L) {
                    throw IllegalArgumentException("Debounce timeout should not be negative")
                }
                if (timeout.value == 0L) {
                    var pending = latestValue.value
                    if (pending === StateSymbols.NULL) pending = null
                    collector.emit(pending)
                    latestValue.value = null
                }
            }
            // 有待发值时同时等待超时与上游下一个值，先到者生效
            val selector = ClauseSelector(coroutineContext)
            // Checked again because the zero-delay branch may have cleared the slot; with nothing
            // pending, only the receive clause is registered and the loop waits for upstream
            // alone.
            if (latestValue.value != null) {
                val onTimeout = TimeoutEmitAction(null, collector, latestValue)
                selector.register(
                    SelectClauseEntry(
                        selector,
                        TimeoutClause(timeout.value),
                        TimeoutRegistration,
                        ClauseFunctions.passThrough,
                        SelectSymbols.clauseParam,
                        onTimeout,
                        null
                    ),
                    false
                )
            }
            // The receive clause is registered on every pass, so an upstream value that arrives
            // before the timeout goes to ReceiveAction, which shares the same slot.
            val receiveClause = producer.receiveCatchingClause()
            val onReceive = ReceiveAction(null, collector, latestValue)
            selector.register(
                SelectClauseEntry(
                    selector,
                    receiveClause.clauseObject(),
                    receiveClause.registerFunction(),
                    receiveClause.processResultFunction(),
                    null,
                    onReceive,
                    receiveClause.cancellationHandler()
                ),
                false
            )
            // When registration already left a SelectClauseEntry in the selector's state,
            // completion runs at once; otherwise the coroutine suspends until a clause fires.
            if (ClauseSelector.stateUpdater.get(selector) is SelectClauseEntry) {
                selector.complete()
            } else {
                selector.awaitSelection()
            }
        }
    }
}
