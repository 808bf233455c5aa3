/*
 * Builds four handlers from shared Compose state and installs them in Compose's horizontal drag
 * detector, which suspends while the pointer input scope is active. secondFloatState reaches all
 * four handlers, and firstFloatState and thirdFloatState reach several. Values written at drag
 * start or during the drag are therefore read again when the drag ends or is cancelled.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.detectHorizontalDrag(secondState: State<(Float) -> Unit>, state: State<Float>, flagState: MutableState<Boolean>, firstFloatState: MutableFloatState, thirdFloatState: MutableFloatState, secondFloatState: MutableFloatState) {
    val onDragStart = compareDragStartHandler(state, flagState, firstFloatState, secondFloatState, thirdFloatState)
    val onDragEnd = CompareDragHandler(secondFloatState, thirdFloatState, state, secondState, flagState)
    val onDragCancel = DispatchLambda(state, secondFloatState, flagState, thirdFloatState, 4)
    val onHorizontalDrag = HorizontalDragHandler(this, thirdFloatState, firstFloatState, secondFloatState)
    // Arguments are positional in the order onDragStart, onDragEnd, onDragCancel,
    // onHorizontalDrag, so reordering them would wire a handler to the wrong event.
    detectHorizontalDragGestures(onDragStart, onDragEnd, onDragCancel, onHorizontalDrag)
}
