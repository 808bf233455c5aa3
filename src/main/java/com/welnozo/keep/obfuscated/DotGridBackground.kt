/*
 * Draws a faint dot grid over the whole canvas, with dots every 16 dp starting 8 dp in from the
 * edges. It then lays a white-to-transparent vertical gradient over the top 55% of the height, so
 * the dots are hidden near the top and show more clearly further down.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** 背景淡点阵网格 */
val DotGridBackground: DrawScope.() -> Unit = {
    val step = 16.dp.toPx()
    val dotRadius = 2.4.dp.toPx()
    val dotColor = AppColors.gridDot.copy(alpha = 0.07f)
    var y = 8.dp.toPx()
    while (y < size.height) {
        // Each row restarts x at 8 dp; a canvas with zero width or height draws no dots at all.
        var x = 8.dp.toPx()
        while (x < size.width) {
            drawCircle(color = dotColor, radius = dotRadius, center = Offset(x, y))
            x += step
        }
        y += step
    }
    // 顶部 → 底部渐变淡出
    drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                Color.White.copy(alpha = 0.78f),
                Color.Transparent
            ),
            startY = 0f,
            endY = size.height * 0.55f
        )
    )
}
