/*
 * Sets the given flag to true after a 300 millisecond delay.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun showDelayedFlag(visibleState: MutableState<Boolean>) {
    delay(300L)
    visibleState.value = true
}
