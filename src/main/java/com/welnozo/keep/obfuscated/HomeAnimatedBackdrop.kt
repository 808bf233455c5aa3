/*
 * Draws an animated backdrop: a three-colour vertical gradient behind five rotating, pulsing
 * rounded cards. One infinite transition drives time, and card rotation, size pulse and colour
 * fades are all derived from it on each frame. Card positions are given in a fixed 393 x 852
 * design space and mapped onto the real canvas, so the layout keeps its proportions on any screen
 * size.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

@Composable
internal fun HomeAnimatedBackdrop(modifier: Modifier) {
    // Cycles every 6 seconds.
    val infiniteTransition = rememberInfiniteTransition(label = "homeBackdrop")
    // time runs linearly from 0 to 2 and then restarts. At the end, rotation 180 * time reaches
    // 360 degrees and sin(PI * time) completes one full cycle, so the jump back to 0 cannot be
    // seen.
    val time by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 2f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 6000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "time",
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        AppColors.backdropTop,
                        AppColors.backdropMiddle,
                        AppColors.backdropBottom,
                    ),
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val w = size.width
            val h = size.height
            val windowWidth = 393f
            val windowHeight = 852f
            // Taking the larger of the two ratios makes the design space cover the whole canvas
            // and crop the other axis. For a 786 x 852 canvas, scale = max(2, 1) = 2.
            val scale = (w / windowWidth).coerceAtLeast(h / windowHeight)

            // mx and my map design coordinates about the canvas centre. On that canvas, mx(0) =
            // 393 + (0 - 196.5) * 2 = 0.
            fun mx(x: Float): Float = w / 2f + (x - windowWidth / 2f) * scale
            fun my(y: Float): Float = h / 2f + (y - windowHeight / 2f) * scale

            val baseWidth = 393f * 0.86f
            val baseHeight = 852f * 0.14f
            // ar is about 2.83, so heightPx below works out to baseHeight * s * scale.
            val ar = baseWidth / baseHeight

            // scroll swings once between -0.6 and 0.6 in each 6 second cycle.
            val scroll = 0.6f * sin(2f * PI.toFloat() * 0.5f * time)
            val baseColors = listOf(
                Color(0xFF73A6E6), Color(0xFFB380D9), Color(0xFFF099D1),
                Color(0xFFFCBF80), Color(0xFFA6D999), Color(0xFF99D6D6),
                Color(0xFF99BFF2),
            )
            // Alpha drops by 0.5 per unit of distance between scroll and idx. With scroll within
            // ±0.6, entries at ±3 always clamp to 0, so the five cards (palette indices 2 to 6)
            // take the five middle entries, idx -2 to 2.
            val palette = listOf(-3, -2, -1, 0, 1, 2, 3).mapIndexed { i, idx ->
                baseColors[i].copy(alpha = (1f - kotlin.math.abs(scroll - idx) * 0.5f).coerceIn(0f, 1f))
            }

            fun drawCard(centerX: Float, centerY: Float, baseScale: Float, phase: Float, paletteIndex: Int) {
                // Each card's size pulses by up to 0.15 around baseScale, and phase offsets the
                // pulse so the cards do not breathe in step.
                val s = baseScale + 0.15f * sin(2f * PI.toFloat() * 0.5f * time + phase)
                // Rotation pivots on the card's centre, and phase adds a fixed 90 degrees per unit
                // on top of the shared spin.
                rotate(degrees = 180f * time + phase * 90f, pivot = Offset(centerX, centerY)) {
                    val widthPx = baseWidth * s * scale
                    val heightPx = (baseWidth * s / ar) * scale
                    // The corner radius grows with scale, so the cards keep the same rounding at
                    // any canvas size.
                    drawRoundRect(
                        color = palette[paletteIndex - 1],
                        topLeft = Offset(centerX - widthPx / 2f, centerY - heightPx / 2f),
                        size = Size(widthPx, heightPx),
                        cornerRadius = CornerRadius(32.dp.toPx() * scale / 2.8f),
                    )
                }
            }

            drawCard(mx(0f), my(360f), 1f, 0f, 2)
            // Cards 3 and 4 grow as scroll rises, while cards 5 and 6 shrink. The change is 0.6 *
            // scroll / 2 (at most 0.18) or 0.6 * scroll / 3 (at most 0.12).
            drawCard(mx(160f), my(480f), 1f + 0.6f * scroll / 2f, 2f, 3)
            drawCard(mx(220f), my(600f), 1f + 0.6f * scroll / 3f, 1f, 4)
            drawCard(mx(393f * 0.9f), my(600f), 1f - 0.6f * scroll / 2f, 3f, 5)
            drawCard(mx(393f * 0.97f), my(320f), 1f - 0.6f * scroll / 3f, 4f, 6)
        }
    }
}
