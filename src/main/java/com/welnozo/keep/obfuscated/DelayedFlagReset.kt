/*
 * Waits 2.5 seconds, then clears the Compose flag, but only if it starts true.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DelayedFlagReset(flagState: MutableState<Boolean>) {
    if (flagState.value) {
        delay(2500)
        flagState.value = false
    }
}
