/*
 * Paints a fixed icon in a draw scope: a translucent circle above a closed, jagged five-point
 * shape filled with a vertical gradient. All coordinates are in dp and are converted to pixels
 * with the scope's density, so the icon keeps its size across screens.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

internal class CheckBadgeIconPainter : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        // The circle has a 3.5dp radius, and its center is offset by that radius from (4dp, 3dp),
        // so its bounding box starts at that point.
        drawScope.drawCircle(
            color = ThemeColors.C4.copy(alpha = 0.88f),
            radius = drawScope.run { 3.5.dp.toPx() },
            center = Offset(x = drawScope.run { 4.dp.toPx() + 3.5.dp.toPx() }, y = drawScope.run { 3.dp.toPx() + 3.5.dp.toPx() })
        )
        drawScope.drawPath(
            path = Path().apply {
                // The outline rises from the lower left, dips at (16, 15), peaks at (24, 8), then
                // drops straight down to (24, 18); close() joins it back to the start along the
                // bottom edge.
                moveTo(x = drawScope.run { 2.dp.toPx() }, y = drawScope.run { 18.dp.toPx() })
                lineTo(x = drawScope.run { 10.dp.toPx() }, y = drawScope.run { 11.dp.toPx() })
                lineTo(x = drawScope.run { 16.dp.toPx() }, y = drawScope.run { 15.dp.toPx() })
                lineTo(x = drawScope.run { 24.dp.toPx() }, y = drawScope.run { 8.dp.toPx() })
                lineTo(x = drawScope.run { 24.dp.toPx() }, y = drawScope.run { 18.dp.toPx() })
                close()
            },
            brush = Brush.verticalGradient(listOf(ThemeColors.FG2.copy(alpha = 0.85f), Color(0xFF52B788)))
        )
    }

    /**
     * The painter holds no state, so this one shared instance can be reused for every draw.
     */
    companion object {
        val instance = CheckBadgeIconPainter()
    }
}
