/*
 * Computes a value from roomRef on the Default dispatcher. When that value is positive, it is
 * stored in countdown, isCounting is cleared and startedState is refreshed from hostRef. launch
 * starts the same work in the given scope.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CountdownEffect(
    private val roomRef: PixelArtProject?,
    private val countdown: MutableIntState,
    private val isCounting: MutableState<Boolean>,
    private val hostRef: PixelArtProject?,
    private val scope: CoroutineScope,
    private val startedState: MutableState<Set<Int>>,
    private val endedState: MutableState<FillDirection>,
    private val seconds: MutableIntState,
) {
    suspend fun run() {
        val host = withContext(Dispatchers.Default) {
            FillDirection.dominantBorderColor(roomRef)
        }
        // A result of zero or less leaves countdown, isCounting and startedState unchanged.
        if (host > 0) {
            countdown.intValue = host
            isCounting.value = false
            if (countdown.intValue > 0) {
                if (hostRef != null) {
                    // The set is assigned in a new coroutine, so startedState may change after run
                    // returns, while the empty-set branches assign it at once.
                    scope.launch {
                        startedState.value = FillDirection.select(hostRef, countdown.intValue, endedState.value, seconds.intValue)
                    }
                } else {
                    startedState.value = emptySet()
                }
            } else {
                startedState.value = emptySet()
            }
        }
    }

    /** Runs [run] in the effect's scope (the Java auto-detect action starts it this way). */
    fun launch() = scope.launch { run() }
}
