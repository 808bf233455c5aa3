/*
 * Clears the view model's status message three seconds after it is seen non-null.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.State

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.delay

suspend fun delayedReset(model: ReadyMadeMaterialsViewModel, message: State<String?>) {
    // Read once, so a null message skips the delay entirely.
    if (message.value != null) {
        delay(3000L)
        model.setStatusMessage(null)
    }
}
