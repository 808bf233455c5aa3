package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * 逐次处理每个手势，交由 textHandleDragHandler 更新按压状态并给出触感反馈。
 */
private suspend fun PointerInputScope.pressGestureHandler(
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
