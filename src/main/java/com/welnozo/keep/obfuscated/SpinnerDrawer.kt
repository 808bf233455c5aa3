/*
 * Draws a loading spinner from a single progress value. Two sweep-gradient rings turn in opposite
 * directions at different speeds, with a small gradient dot fixed at the centre.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp

/**
 * Progress is read inside invoke, so each redraw picks up the current value of the state.
 */
class SpinnerDrawer(val progress: State<Float>) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            withTransform({
                // Progress 0 to 1 gives one full turn, so 0.5 rotates the outer ring 180 degrees.
                rotate(degrees = progress.value * 360f, pivot = center)
            }) {
                drawCircle(
                    brush = Brush.sweepGradient(
                        colors = listOf(AppColors.primary, AppColors.accentColor, AppColors.primary)
                    ),
                    radius = size.minDimension / 2f,
                    style = Stroke(width = 4.dp.toPx())
                )
            }

            withTransform({
                // Counter-rotates at 1.5 turns per cycle, so 0.5 gives -270 degrees.
                rotate(degrees = -progress.value * 540f, pivot = center)
            }) {
                drawCircle(
                    brush = Brush.sweepGradient(
                        colors = listOf(AppColors.accentColor, AppColors.primary, AppColors.accentColor)
                    ),
                    radius = size.minDimension / 2f * 0.7f,
                    style = Stroke(width = 3.dp.toPx())
                )
            }

            // Drawn outside any transform, so the centre dot stays fixed.
            drawCircle(
                brush = Brush.linearGradient(colors = listOf(AppColors.primary, AppColors.accentColor)),
                radius = 6.dp.toPx()
            )
        }
    }
}
