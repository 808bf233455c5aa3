/*
 * Draws a solid or dashed circular outline centered in the draw area, as a DrawScope lambda usable
 * with drawBehind or Canvas.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class CircleBorderDrawScope(
    private val strokeWidth: Dp,
    private val dashed: Boolean,
    private val dashLength: Dp,
    private val gapLength: Dp,
    private val color: Color
) : (DrawScope) -> Unit {
    /**
     * Runs on each draw, so toPx picks up the current density every time.
     */
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val sw = strokeWidth.toPx()
            val pathEffect = if (dashed) {
                PathEffect.dashPathEffect(
                    floatArrayOf(dashLength.toPx(), gapLength.toPx()),
                    phase = 0f
                )
            } else null
            // Inset by half the stroke so the stroke stays inside the bounds; a 40px box with a
            // 4px stroke gives radius 18.
            val radius = size.minDimension / 2f - sw / 2f
            val center = Offset(size.width / 2f, size.height / 2f)
            drawCircle(
                color = color,
                radius = radius,
                center = center,
                style = Stroke(width = sw, pathEffect = pathEffect)
            )
        }
    }
}
