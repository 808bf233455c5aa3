package com.welnozo.keep.obfuscated

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps observing pointer events in the Initial pass without ever returning.
suspend fun AwaitPointerEventScope.awaitPointerLoop() {
    // Exits only when the enclosing coroutine is cancelled while suspended in awaitPointerEvent.
    while (true) {
        // The Initial pass sees events before child handlers. Nothing is consumed, so events still
        // reach them.
        awaitPointerEvent(PointerEventPass.Initial)
    }
}
