package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Background picking: a tap hands its cell to [onGesture]; taps off the grid do nothing.
 */
internal class EditGestureHandler(
    private val touchSlopPx: Float,
    private val artwork: PixelArtProject,
    private val cellSize: Float,
    private val zoom: State<Float>,
    private val offsetX: State<Float>,
    private val offsetY: State<Float>,
    private val onGesture: (Int, Int) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures { point ->
            val cell = BeadCanvasUi.resolveCellAt(
                point, scope.size.width.toFloat(), scope.size.height.toFloat(), artwork.gridWidth,
                artwork.gridHeight, cellSize, zoom.value, offsetX.value, offsetY.value,
            ) ?: return@detectTapGestures
            onGesture(cell.first, cell.second)
        }
    }
}

/**
 * Painting with one finger. A tap is a stroke of one cell through [onGesture] (it applies the
 * brush size and the replace tool); a drag past the touch slop starts a stroke and paints each
 * new cell under the finger through [onPaintCells]. A second finger leaves the gesture to the
 * pan and zoom handler, ending any open stroke.
 */
internal class PaintGestureHandler(
    private val mode: CanvasMode,
    private val onStrokeEnd: () -> Unit,
    private val tapRadiusPx: Float,
    private val onStrokeStart: () -> Unit,
    private val onPaintCells: (List<Pair<Int, Int>>) -> Unit,
    private val touchSlopPx: Float,
    private val artwork: PixelArtProject,
    private val cellSize: Float,
    private val zoom: State<Float>,
    private val offsetX: State<Float>,
    private val offsetY: State<Float>,
    private val onGesture: (Int, Int) -> Unit,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        fun cellAt(point: Offset) = BeadCanvasUi.resolveCellAt(
            point, scope.size.width.toFloat(), scope.size.height.toFloat(), artwork.gridWidth,
            artwork.gridHeight, cellSize, zoom.value, offsetX.value, offsetY.value,
        )
        scope.awaitEachGesture {
            val down = awaitFirstDown(requireUnconsumed = false)
            val downCell = cellAt(down.position)
            var dragging = false
            var lastCell: Pair<Int, Int>? = null
            while (true) {
                val event = awaitPointerEvent()
                if (event.changes.size > 1) {
                    if (dragging) onStrokeEnd()
                    return@awaitEachGesture
                }
                val change = event.changes.first()
                if (!change.pressed) {
                    if (dragging) {
                        onStrokeEnd()
                    } else if (downCell != null && (change.position - down.position).getDistance() <= touchSlopPx) {
                        onStrokeStart()
                        onGesture(downCell.first, downCell.second)
                        onStrokeEnd()
                    }
                    return@awaitEachGesture
                }
                // Browsing never paints; REPLACE_ALL only takes taps.
                if (!dragging && mode != CanvasMode.REPLACE_ALL &&
                    (change.position - down.position).getDistance() > touchSlopPx
                ) {
                    dragging = true
                    onStrokeStart()
                    if (downCell != null) {
                        onPaintCells(listOf(downCell))
                        lastCell = downCell
                    }
                }
                if (dragging) {
                    val cell = cellAt(change.position)
                    if (cell != null && cell != lastCell) {
                        onPaintCells(listOf(cell))
                        lastCell = cell
                    }
                    change.consume()
                }
            }
        }
    }
}
