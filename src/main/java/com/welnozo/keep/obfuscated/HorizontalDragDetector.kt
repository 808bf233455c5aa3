package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Suspends until pointer input is cancelled; every drag phase handler shares the same flag and
 * float states.
 */
suspend fun PointerInputScope.detectHorizontalDrag(state: State<Float>, flagState: MutableState<Boolean>, firstFloatState: MutableFloatState, secondFloatState: MutableFloatState, thirdFloatState: MutableFloatState, secondState: State<Float>) {
    val onDragStart = ImportPreviewLambda(state, flagState, firstFloatState, secondFloatState, thirdFloatState, 1)
    val onDragEnd = CompareDragHandler(secondFloatState, thirdFloatState, state, secondState, flagState)
    val onDragCancel = DispatchLambda(state, secondFloatState, flagState, thirdFloatState, 4)
    val onHorizontalDrag = HorizontalDragHandler(this, thirdFloatState, firstFloatState, secondFloatState, 1)
    // Handlers are positional, so keep the order start, end, cancel, drag.
    detectHorizontalDragGestures(onDragStart, onDragEnd, onDragCancel, onHorizontalDrag)
}
