package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CountdownEffect(
    private val roomRef: Artwork?,
    private val countdown: MutableIntState,
    private val isCounting: MutableState<Boolean>,
    private val hostRef: Artwork?,
    private val scope: CoroutineScope,
    private val startedState: MutableState<Any?>,
    private val endedState: MutableState<Long?>,
    private val seconds: MutableIntState,
) {
    suspend fun run() {
        // Computed on Default to keep it off the caller's thread. A result of zero or below leaves
        // every state untouched.
        val host = withContext(Dispatchers.Default) {
            DominantColorSeeker(roomRef)
        }
        if (host > 0) {
            countdown.intValue = host
            isCounting.value = false
            if (countdown.intValue > 0) {
                if (hostRef != null) {
                    // The timer is launched in the given scope, so run returns without waiting for
                    // it.
                    scope.launch {
                        runPatternTimer(hostRef, countdown, endedState, seconds, startedState)
                    }
                } else {
                    // Without hostRef no timer starts, and the state falls back to CountdownIdle.
                    startedState.value = CountdownIdle
                }
            } else {
                startedState.value = CountdownIdle
            }
        }
    }
}
