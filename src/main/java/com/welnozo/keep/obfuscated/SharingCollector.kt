/*
 * Drives collection from an upstream flow into a MutableStateFlow according to a SharingStarted
 * policy. Eagerly starts at once, and Lazily waits for the first subscriber. Any other policy
 * turns subscriber counts into start and stop commands. onCollect suspends for as long as sharing
 * lasts.
 */
package com.welnozo.keep.obfuscated

import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class SharingCollector(
    private val started: SharingStarted,
    private val upstream: Flow<Any?>,
    private val scope: MutableStateFlow<Any?>,
    private val initialValue: Serializable
) {
    suspend fun onCollect() {
        if (started == SharingStarted.Eagerly) {
            upstream.collect(scope)
            return
        }
        if (started == SharingStarted.Lazily) {
            // Suspends until at least one subscriber exists. After that, collection runs without
            // stopping.
            scope.subscriptionCount.first { it > 0 }
            upstream.collect(scope)
            return
        }
        // distinctUntilChanged drops repeated commands, so a second START does not restart
        // upstream. collectLatest cancels the running collection whenever a new command arrives,
        // which is how STOP halts it.
        started.command(scope.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { command ->
                when (command) {
                    SharingCommand.START -> upstream.collect(scope)
                    SharingCommand.STOP -> Unit
                    // A reset puts initialValue back, so new subscribers see the starting value
                    // instead of the last one.
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> scope.tryEmit(initialValue)
                }
            }
    }
}
