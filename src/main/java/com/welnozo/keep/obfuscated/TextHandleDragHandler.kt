/*
 * Tracks one pointer from its first down and maps its x position across the component width to a
 * selection index from 0 to 40. The index state, the callback and a haptic tick fire only when the
 * index changes. The dragging flag stays true from the first down until the loop exits.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import kotlin.math.roundToInt

suspend fun AwaitPointerEventScope.handleTextHandleDrag(
    draggingState: MutableState<Boolean>,
    onSelectionChanged: (Int) -> Unit,
    haptics: HapticFeedback,
    selectedIndexState: MutableIntState
) {
    val pointer = awaitFirstDown(requireUnconsumed = false)
    draggingState.value = true
    // The width is kept at 1 or more to avoid dividing by zero; for example, x 150 in a width of
    // 300 px gives 0.5 × 40 = 20.
    val initialIndex = (pointer.position.x / size.width.toFloat().coerceAtLeast(1f) * 40f).roundToInt().coerceIn(0, 40)
    if (initialIndex != selectedIndexState.intValue) {
        selectedIndexState.intValue = initialIndex
        onSelectionChanged(initialIndex)
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
    while (true) {
        val event = awaitPointerEvent()
        // Ends the drag if the tracked pointer is absent from this event.
        val tracked = event.changes.find { it.id == pointer.id } ?: break
        if (tracked.changedToUpIgnoreConsumed()) break
        val movedIndex = (tracked.position.x / size.width.toFloat().coerceAtLeast(1f) * 40f).roundToInt().coerceIn(0, 40)
        if (movedIndex != selectedIndexState.intValue) {
            selectedIndexState.intValue = movedIndex
            onSelectionChanged(movedIndex)
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        tracked.consume()
        // Stops once no pointer in the event is still pressed.
        if (!event.changes.any { it.pressed }) break
    }
    draggingState.value = false
}
