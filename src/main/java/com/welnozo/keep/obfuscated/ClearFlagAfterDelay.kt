/*
 * Clears the shared loading flag two seconds after run is called from a coroutine.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ClearFlagAfterDelay(private val loadingState: MutableState<Boolean>) {
    suspend fun run() {
        delay(2000L)
        loadingState.value = false
    }
}
