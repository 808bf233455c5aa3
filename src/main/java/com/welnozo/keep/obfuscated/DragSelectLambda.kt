/*
 * Turns pointer input on the bead canvas into grid cells. The invoke method runs a
 * PressDragGesture, built from the constructor values and the input scope, inside one
 * awaitPointerEventScope call. The static helpers map positions to cells. cellAt resolves one
 * Offset against the current input size and the current offset and cell-size states. buildPath
 * applies cellAt to a batch of raw points and fills any gap between consecutive cells with a
 * Bresenham line, so that the cells it emits form an unbroken chain. It returns the last resolved
 * cell so that the next batch can continue from it.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

/**
 * The constructor values are forwarded to PressDragGesture positionally, with the receiver scope
 * inserted after tapThreshold, so their order must match that constructor. The offset and
 * cell-size values are passed as State holders, not as values that were already read.
 */
class DragSelectLambda(
    private val timeline: PaintTimelineState,
    private val endStroke: BeadCanvasEndStrokeAction,
    private val dragThreshold: Float,
    private val onDragStart: DragStartCallback,
    private val paint: BeadCanvasPaintLambda,
    private val tapThreshold: Float,
    private val artwork: Artwork,
    private val cellInset: Float,
    private val offsetX: State<Number>,
    private val offsetY: State<Number>,
    private val cellSize: State<Number>,
    private val paintEnd: BeadCanvasPaintLambda2,
) : suspend (PointerInputScope) -> Unit {
    /**
     * awaitPointerEventScope suspends until the gesture block returns.
     */
    override suspend fun invoke(`$this$pointerInput`: PointerInputScope) {
        `$this$pointerInput`.awaitPointerEventScope(
            PressDragGesture(
                timeline,
                endStroke,
                dragThreshold,
                onDragStart,
                paint,
                tapThreshold,
                `$this$pointerInput`,
                artwork,
                cellInset,
                offsetX,
                offsetY,
                cellSize,
                paintEnd,
            )
        )
    }

    companion object {
        /**
         * Returns (last resolved cell, cells to append). Pass the returned first element back as
         * previous on the next call to keep the chain continuous. An empty raw list returns
         * previous unchanged with no cells. Points for which cellAt gives null are skipped and do
         * not update last.
         */
        @JvmStatic
        fun buildPath(
            pointerInputScope: PointerInputScope,
            piece: Artwork,
            strokeWidthPx: Float,
            ox: State<Number>,
            oy: State<Number>,
            cellSize: State<Number>,
            previous: GradientPair<Int, Int>?,
            raw: List<Offset>,
        ): GradientPair<GradientPair<Int, Int>?, List<GradientPair<Int, Int>>> {
            if (raw.isEmpty()) return GradientPair(previous, emptyList())
            var last = previous
            val out = mutableListOf<GradientPair<Int, Int>>()
            for (p in raw) {
                val cell = cellAt(pointerInputScope, piece, strokeWidthPx, ox, oy, cellSize, p) ?: continue
                val prev = last
                // With no previous cell, only the current cell is emitted. If it equals the
                // previous cell, nothing is emitted. Otherwise the full line is built, including
                // both endpoints.
                val expanded =
                    if (prev == null) listOf(cell)
                    else if (prev == cell) emptyList()
                    else {
                        var x0 = prev.first
                        var y0 = prev.second
                        val x1 = cell.first
                        val y1 = cell.second
                        if (x0 == x1 && y0 == y1) listOf(GradientPair(x0, y0))
                        else {
                            // Bresenham line between the previous and the current cell
                            val list = mutableListOf<GradientPair<Int, Int>>()
                            val dx = abs(x1 - x0)
                            val dy = abs(y1 - y0)
                            val sx = (if (x0 < x1) 1 else -1)
                            val sy = (if (y0 < y1) 1 else -1)
                            // Example from (0,0) to (3,1): dx=3, dy=1, err=2. The steps yield
                            // (0,0), then (1,0) with err 1, then (2,1) with err 3, then (3,1),
                            // where the loop stops.
                            var err = dx - dy
                            while (true) {
                                list.add(GradientPair(x0, y0))
                                if (x0 == x1 && y0 == y1) break
                                val e2 = err * 2
                                if (e2 > -dy) {
                                    err -= dy
                                    x0 += sx
                                }
                                if (e2 < dx) {
                                    err += dx
                                    y0 += sy
                                }
                            }
                            list
                        }
                    }
                // The first line cell is the previous cell, which was already emitted. Dropping it
                // makes the (0,0)→(3,1) step append only (1,0), (2,1), (3,1).
                val toAppend =
                    if (expanded.size > 1 && prev != null) expanded.drop(1)
                    else expanded
                out.addAll(toAppend)
                // last moves only to cells that resolved, so a point outside the grid does not
                // break the chain.
                last = cell
            }
            return GradientPair(last, out)
        }

        /**
         * Reads the input area's current pixel size and the current values of the three states,
         * converting each Number to Float. It returns whatever resolveCellAt gives, where null
         * means the offset has no cell.
         */
        @JvmStatic
        fun cellAt(
            pointerInputScope: PointerInputScope,
            piece: Artwork,
            strokeWidthPx: Float,
            ox: State<Number>,
            oy: State<Number>,
            cellSize: State<Number>,
            offset: Offset,
        ): GradientPair<Int, Int>? {
            val width = pointerInputScope.size.width.toFloat()
            val height = pointerInputScope.size.height.toFloat()
            return BeadGridComposables.resolveCellAt(
                offset,
                width,
                height,
                piece.gridWidth,
                piece.gridHeight,
                strokeWidthPx,
                ox.value.toFloat(),
                oy.value.toFloat(),
                cellSize.value.toFloat(),
            )
        }
    }
}
