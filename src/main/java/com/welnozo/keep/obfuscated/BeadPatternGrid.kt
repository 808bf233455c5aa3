/*
 * Draws bead patterns and pegboard corner pins onto Compose canvases. Each composable only sizes
 * its `Canvas` and hands the drawing scope to a matching draw function.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.math.max

@Composable
fun BeadPatternGrid(
    matrix: Array<IntArray>,
    palette: List<Color>,
    modifier: Modifier,
    fillRatio: Float,
    spacing: Float = 0f,
) {
    // `fillMaxSize` is chained after the caller's modifier, so the grid always fills whatever
    // space that modifier leaves.
    Canvas(modifier = modifier.fillMaxSize()) {
        drawBeadPattern(
            context = this,
            matrix = matrix,
            fillRatio = fillRatio,
            spacing = spacing,
            palette = palette,
        )
    }
}

@Composable
fun MyPegboardCornerPin(
    size: Float,
    ringColor: Long,
    fillColor: Long,
    modifier: Modifier,
) {
    // Pin size plus a ring of at least 16% of the size on each side
    val totalSize = size + max(0.16f * size, max(0.75f, 0.045f * size) + 2f) * 2f
    // For example, `size` 10 gives max(1.6, 0.75 + 2) = 2.75 per side, so the total is 15.5.
    // `size` 100 gives max(16, 4.5 + 2) = 16 per side, so the total is 132.
    Canvas(modifier = modifier) {
        drawPegboardPin(
            context = this,
            wrapperSize = totalSize,
            coreSize = size,
            ringColor = ringColor,
            fillColor = fillColor,
        )
    }
}
