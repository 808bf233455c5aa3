package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.min

/** Draws bead patterns from a preview matrix (thumbnails on home, plaza and my works). */
object BeadPatternComponents {

    /**
     * pattern[row][column] holds a 1-based index into palette (boxed Colors), 0 for an empty cell.
     * The grid is centred and scaled to fit; each bead fills gapScale of its cell, rounded by
     * cornerScale of its side (0 = square).
     */
    @Composable
    fun drawPatternGrid(
        pattern: Array<IntArray>,
        palette: List<*>,
        modifier: Modifier,
        gapScale: Float = 0.92f,
        cornerScale: Float = 0f,
    ) {
        Canvas(modifier) {
            val rows = pattern.size
            val columns = pattern.maxOfOrNull { it.size } ?: 0
            if (rows == 0 || columns == 0) return@Canvas
            val cell = min(size.width / columns, size.height / rows)
            // The leftover space is split on both sides, so the grid sits in the middle.
            val left = (size.width - cell * columns) / 2f
            val top = (size.height - cell * rows) / 2f
            val bead = cell * gapScale
            val inset = (cell - bead) / 2f
            pattern.forEachIndexed { y, row ->
                row.forEachIndexed { x, index ->
                    val color = palette.getOrNull(index - 1) as? Color ?: return@forEachIndexed
                    drawRoundRect(
                        color = color,
                        topLeft = Offset(left + x * cell + inset, top + y * cell + inset),
                        size = Size(bead, bead),
                        cornerRadius = CornerRadius(bead * cornerScale),
                    )
                }
            }
        }
    }
}

/** The light grey and white squares behind a thumbnail, so empty (transparent) cells read as empty. */
@Composable
fun MosaicCheckerboardBackground(modifier: Modifier) {
    Canvas(modifier.fillMaxSize()) {
        val square = 8.dp.toPx()
        drawRect(Color.White)
        var y = 0
        while (y * square < size.height) {
            var x = y % 2
            while (x * square < size.width) {
                drawRect(Color(0xFFEFEFF2), Offset(x * square, y * square), Size(square, square))
                x += 2
            }
            y++
        }
    }
}
