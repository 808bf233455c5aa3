/*
 * Draws a full-screen home background: a top-to-bottom three-color gradient, with a canvas layered
 * over it. The canvas draws a grid, decorations in the light style and glow orbs at offset 0.
 * Because the background modifier fills the Box first and the canvas is its child, all the canvas
 * drawings appear on top of the gradient.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

@Composable
fun HomeBackdrop(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(AppColors.backdropTop, AppColors.backdropMiddle, AppColors.backdropBottom),
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The draw order sets the layering: the grid at the bottom, then the decorations, with the
        // glow orbs drawn last on top.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                drawGrid()
                drawDecorations(isDark = false)
                drawGlowOrbs(0f)
            }
        )
    }
}
