/*
 * Draws a grid of rounded square tiles, centered in the draw area. Each grid value picks what its
 * cell shows: 0 leaves it empty, and -1 draws a pale outlined tile. Any other value v draws a
 * filled tile in colors[v - 1] with a small translucent highlight. The cell size is the largest
 * square that fits in both directions after subtracting the gaps and leaving a one-cell margin on
 * every side.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max
import kotlin.math.min

class TileGridPainter(
    private val grid: Array<IntArray>,
    private val spacing: Float,
    private val fillRatio: Float,
    private val colors: List<Color>
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) {
        val rowCount = grid.size
        // The column count follows the first row; cells beyond it in longer rows are never drawn.
        val colCount = grid.firstOrNull()?.size ?: 0
        // An empty grid or an empty first row draws nothing.
        if (rowCount == 0 || colCount == 0) return

        val gapCols = (colCount - 1).coerceAtLeast(0).toFloat() * spacing
        val gapRows = (rowCount - 1).coerceAtLeast(0).toFloat() * spacing

        // Margin of one cell on each side of the grid
        val padding = 1f
        val availableWidth = scope.size.width - gapCols
        val availableHeight = scope.size.height - gapRows

        // Example: a 300x200 area with 4 columns, 2 rows and spacing 4 gives gaps of 12 and 4. The
        // candidates are 288/6 = 48 and 196/4 = 49, so cell is 48.
        val maxColsCell = availableWidth / (colCount.toFloat() + padding * 2f)
        val maxRowsCell = availableHeight / (padding * 2f + rowCount.toFloat())
        val cell = min(maxColsCell, maxRowsCell)

        val gridWidth = cell * colCount + gapCols
        val gridHeight = cell * rowCount + gapRows

        // Continuing the example, the grid is 48*4+12 = 204 wide and 48*2+4 = 100 tall, so it
        // starts at (48, 50).
        val originX = (scope.size.width - gridWidth) / 2f
        val originY = (scope.size.height - gridHeight) / 2f

        // The tile is the square drawn inside each cell, centered by an inset of (cell - tile)/2.
        // The corner radius is 22% of the cell, not of the tile.
        val tile = cell * fillRatio
        val radius = cell * 0.22f

        for (r in 0 until rowCount) {
            for (c in 0 until colCount) {
                // Missing cells in shorter rows read as 0 and are skipped.
                val v = grid[r].getOrElse(c) { 0 }
                if (v == 0) continue

                val left = originX + c * (cell + spacing)
                val top = originY + r * (cell + spacing)

                when (v) {
                    -1 -> {
                        val inset = (cell - tile) / 2f
                        val rect = Rect(Offset(left + inset, top + inset), Size(tile, tile))
                        scope.drawRoundRect(
                            color = Color(0xFFF8F9FB),
                            topLeft = rect.topLeft,
                            size = rect.size,
                            cornerRadius = CornerRadius(radius, radius)
                        )
                        // The outline stroke is 8% of the tile but never thinner than 0.6 px.
                        scope.drawRoundRect(
                            color = Color(0xFFD8DCE4).copy(alpha = 0.9f),
                            topLeft = rect.topLeft,
                            size = rect.size,
                            cornerRadius = CornerRadius(radius, radius),
                            style = Stroke(width = max(0.6f, tile * 0.08f))
                        )
                    }
                    else -> {
                        val idx = v - 1
                        // Values without a matching color draw nothing, for example v = 5 with
                        // only four colors.
                        if (idx in colors.indices) {
                            val inset = (cell - tile) / 2f
                            val rect = Rect(Offset(left + inset, top + inset), Size(tile, tile))
                            scope.drawRoundRect(
                                color = colors[idx],
                                topLeft = rect.topLeft,
                                size = rect.size,
                                cornerRadius = CornerRadius(radius, radius)
                            )
                            // The highlight sits in the tile's upper left: offset 18% across and
                            // 14% down, 28% wide and 22% tall, with a smaller corner radius.
                            scope.drawRoundRect(
                                color = Color.White.copy(alpha = 0.22f),
                                topLeft = Offset(rect.left + tile * 0.18f, rect.top + tile * 0.14f),
                                size = Size(tile * 0.28f, tile * 0.22f),
                                cornerRadius = CornerRadius(radius * 0.45f, radius * 0.45f)
                            )
                        }
                    }
                }
            }
        }
    }
}
