/*
 * Small suspend helpers: two emit a transformed value downstream, and handlePress keeps a pressed
 * flag set while a press lasts.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitTransformed(
    value: Any?,
    transform: suspend (Any?) -> Any?
) {
    emit(transform(value))
}

/** Applies [transform] to the first two combined values and emits the result. */
suspend fun FlowCollector<Any?>.emitCombined(
    values: Array<Any?>,
    transform: suspend (Any?, Any?) -> Any?
) {
    emit(transform(values[0], values[1]))
}

suspend fun PressGestureScope.handlePress(
    pressedState: MutableState<Boolean>,
    onPress: () -> Unit
) {
    pressedState.value = true
    try {
        // onPress runs only when the press ends in a release and not when it is cancelled.
        if (tryAwaitRelease()) {
            onPress()
        }
    } finally {
        // Placed in finally so the flag resets even when the gesture coroutine is cancelled.
        pressedState.value = false
    }
}
