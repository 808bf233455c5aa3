package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.roundToInt

/**
 * 逐次处理每个手势，交由 textHandleDragHandler 更新按压状态并给出触感反馈。
 */
internal suspend fun PointerInputScope.pressGestureHandler(
    isPressed: androidx.compose.runtime.MutableState<Boolean>,
    onTapFeedback: (Int) -> Unit,
    displayHaptic: HapticFeedback,
    boundedBrushRadius: androidx.compose.runtime.MutableIntState
) {
    // The block restarts after each gesture ends, so press handling begins fresh for every touch
    // until the pointer input scope is cancelled.
    awaitEachGesture {
        textHandleDragHandler(
            isPressed, onTapFeedback, displayHaptic, boundedBrushRadius
        )
    }
}

/**
 * One press on the tolerance track: the value (0 to 40 across the track's width) follows the
 * finger, and each new value is handed on with a tick of haptic feedback. [isPressed] holds while
 * the finger is down.
 */
internal suspend fun AwaitPointerEventScope.textHandleDragHandler(
    isPressed: MutableState<Boolean>,
    onTapFeedback: (Int) -> Unit,
    displayHaptic: HapticFeedback,
    boundedBrushRadius: MutableIntState,
) {
    val down = awaitFirstDown()
    isPressed.value = true
    var last = -1
    fun follow(x: Float) {
        val value = (x / size.width * 40f).roundToInt().coerceIn(0, 40)
        if (value == last) return
        last = value
        boundedBrushRadius.intValue = value
        displayHaptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        onTapFeedback(value)
    }
    follow(down.position.x)
    drag(down.id) { change ->
        follow(change.position.x)
        change.consume()
    }
    isPressed.value = false
}
