package com.welnozo.keep.obfuscated

import androidx.compose.runtime.State

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

suspend fun delayedReset(model: ReadyMadeMaterialsViewModel, message: State<String?>) {
    // With no message set this returns at once without touching the model.
    if (message.value != null) {
        CoroutineUtils2.b(3000L)
        model.setStatusMessage(null)
    }
}
