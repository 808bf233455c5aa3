/*
 * Wraps Compose drag detection: handleDrag, an extension on PointerInputScope, builds a
 * DragDeltaHandler from the drag callback and start position, then passes it with the end callback
 * to detectDragGestures.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/** 拖拽手势处理 */
internal class DragGestureHandler(
    private val onDragEnd: () -> Unit,
    private val startX: Float,
    private val startY: Float,
    private val onDrag: (Float, Float) -> Unit
) {
    suspend fun PointerInputScope.handleDrag() {
        val dragHandler = DragDeltaHandler(onDrag, startX, startY)
        detectDragGestures(
            onDragEnd = onDragEnd,
            onDrag = dragHandler
        )
    }
}
