/*
 * Paints the decorative background layers onto a Compose DrawScope: a faded grid, the floating
 * beads listed in decorations, and four radial-gradient glow orbs. The bead and orb painters turn
 * a caller-supplied progress value into sine and cosine offsets, so redrawing with a changing
 * value animates them, while drawGrid is static. Bead and orb positions are fractions of the
 * canvas or offsets from its centre, so the layout scales with the canvas. Nothing enforces a call
 * order, but whatever is drawn later paints over what was drawn earlier.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * 背景装饰珠子：相对位置 x/y、尺寸(dp)、颜色、透明度、动画相位
 */
val decorations = listOf(
    DecorationSpec(0.06f, 0.1f, 32f, AppColors.accentPrimary, 0.2f, 0f),
    DecorationSpec(0.20f, 0.06f, 24f, AppColors.accentSecondary, 0.15f, 0.2f),
    DecorationSpec(0.35f, 0.12f, 20f, AppColors.accentTertiary, 0.12f, 0.4f),
    DecorationSpec(0.65f, 0.08f, 26f, AppColors.accentQuaternary, 0.16f, 0.6f),
    DecorationSpec(0.80f, 0.14f, 22f, Color(0xFFD4A0FF), 0.13f, 0.8f),
    DecorationSpec(0.94f, 0.10f, 36f, Color(0xFFA0E0D0), 0.18f, 1.0f),
    DecorationSpec(0.04f, 0.35f, 28f, Color(0xFFFFB0A0), 0.14f, 0.1f),
    DecorationSpec(0.15f, 0.45f, 20f, Color(0xFFFFD080), 0.11f, 0.3f),
    DecorationSpec(0.25f, 0.55f, 40f, AppColors.accentPrimary, 0.18f, 0.5f),
    DecorationSpec(0.40f, 0.40f, 24f, AppColors.accentSecondary, 0.12f, 0.7f),
    DecorationSpec(0.55f, 0.50f, 28f, AppColors.accentTertiary, 0.14f, 0.9f),
    DecorationSpec(0.70f, 0.45f, 22f, AppColors.accentQuaternary, 0.12f, 0.15f),
    DecorationSpec(0.85f, 0.55f, 34f, Color(0xFFB0D0FF), 0.15f, 0.35f),
    DecorationSpec(0.96f, 0.40f, 26f, Color(0xFFFFB0D0), 0.12f, 0.55f),
    DecorationSpec(0.08f, 0.75f, 30f, Color(0xFFB0FFD0), 0.14f, 0.75f),
    DecorationSpec(0.20f, 0.85f, 22f, Color(0xFFFFD0B0), 0.11f, 0.95f),
    DecorationSpec(0.35f, 0.78f, 36f, Color(0xFFD0B0FF), 0.16f, 0.05f),
    DecorationSpec(0.50f, 0.82f, 24f, Color(0xFFB0FFE0), 0.12f, 0.25f),
    DecorationSpec(0.65f, 0.75f, 28f, Color(0xFFFFE0B0), 0.13f, 0.45f),
    DecorationSpec(0.80f, 0.85f, 32f, Color(0xFFC0D0FF), 0.15f, 0.65f),
    DecorationSpec(0.92f, 0.78f, 26f, Color(0xFFFFC0D0), 0.13f, 0.85f),
    DecorationSpec(0.12f, 0.92f, 28f, AppColors.accentPrimary, 0.16f, 0.08f),
    DecorationSpec(0.28f, 0.95f, 20f, AppColors.accentSecondary, 0.12f, 0.28f),
    DecorationSpec(0.42f, 0.90f, 34f, AppColors.accentTertiary, 0.15f, 0.48f),
    DecorationSpec(0.58f, 0.95f, 22f, AppColors.accentQuaternary, 0.12f, 0.68f),
    DecorationSpec(0.72f, 0.90f, 28f, Color(0xFFD0C0FF), 0.14f, 0.88f),
    DecorationSpec(0.88f, 0.93f, 30f, Color(0xFFC0FFD0), 0.15f, 0.12f),
    DecorationSpec(0.10f, 0.25f, 18f, Color(0xFFFFD0C0), 0.09f, 0.32f),
    DecorationSpec(0.30f, 0.20f, 22f, Color(0xFFE0B0FF), 0.10f, 0.52f),
    DecorationSpec(0.70f, 0.22f, 20f, Color(0xFFB0E0FF), 0.09f, 0.72f),
    DecorationSpec(0.90f, 0.28f, 24f, Color(0xFFFFB0E0), 0.10f, 0.92f),
    DecorationSpec(0.10f, 0.65f, 20f, Color(0xFFB0FFB0), 0.09f, 0.18f),
    DecorationSpec(0.30f, 0.70f, 18f, Color(0xFFFFE0E0), 0.08f, 0.38f),
    DecorationSpec(0.70f, 0.68f, 22f, Color(0xFFE0E0FF), 0.10f, 0.58f),
    DecorationSpec(0.90f, 0.65f, 20f, Color(0xFFB0B0FF), 0.09f, 0.78f),
)

/**
 * 绘制网格背景
 */
fun DrawScope.drawGrid() {
    // Lines sit 48dp apart and start 24dp beyond each edge, so partial lines still appear where
    // the grid meets the canvas border.
    val gridSize = 48.dp.toPx()
    val margin = 24.dp.toPx()
    val strokeWidth = 1.5.dp.toPx()

    var x = -margin
    while (x < size.width + margin) {
        val distFromCenter = abs(x - size.width / 2)
        // Alpha is 0.12 at the centre and falls linearly with distance; for a width of 1000px, a
        // line at x=250 is 250px from centre, giving 0.12 - 0.25*0.08 = 0.10, and a line on the
        // edge gives 0.08.
        val alpha = 0.12f - (distFromCenter / size.width) * 0.08f

        // The 0.04 floor only applies to lines more than a full width from centre, so with normal
        // sizes it acts as a lower bound rather than a visible cutoff.
        drawLine(
            color = AppColors.gridLine.copy(alpha = max(0.04f, alpha)),
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = strokeWidth
        )
        x += gridSize
    }

    var y = -margin
    while (y < size.height + margin) {
        val distFromCenter = abs(y - size.height / 2)
        // Horizontal lines use the same falloff as vertical ones, measured against the height
        // instead of the width.
        val alpha = 0.12f - (distFromCenter / size.height) * 0.08f

        drawLine(
            color = AppColors.gridLine.copy(alpha = max(0.04f, alpha)),
            start = Offset(0f, y),
            end = Offset(size.width, y),
            strokeWidth = strokeWidth
        )
        y += gridSize
    }
}

/**
 * 绘制单个珠子（简化版，用于背景装饰）
 */
fun DrawScope.drawHomeBead(center: Offset, size: Float, color: Color) {
    // Corners are rounded by 20% of the side; for a 40px bead that is 8px.
    val cornerR = size * 0.2f
    drawRoundRect(
        color = color,
        topLeft = Offset(center.x - size / 2f, center.y - size / 2f),
        size = Size(size, size),
        cornerRadius = CornerRadius(cornerR, cornerR)
    )
    // A second square at 60% size with half the alpha is drawn over the first, so the middle looks
    // denser; for a 40px bead it is 24px wide with 4.8px corners.
    val innerSize = size * 0.6f
    drawRoundRect(
        color = color.copy(alpha = color.alpha * 0.5f),
        topLeft = Offset(center.x - innerSize / 2f, center.y - innerSize / 2f),
        size = Size(innerSize, innerSize),
        cornerRadius = CornerRadius(innerSize * 0.2f, innerSize * 0.2f)
    )
}

/**
 * 绘制漂浮装饰珠子
 */
fun DrawScope.drawDecorations(progress: Float = 0f, isDark: Boolean) {
    // Each bead is offset by its own phase, so beads sharing the same progress are at different
    // points of the cycle.
    decorations.forEach { dec ->
        val animProgress = (dec.phase + progress) % 2f

        // Taken modulo 2, sin(animProgress*PI) completes exactly one period, so in dark mode the
        // scale swings between 0.9 and 1.1; for phase 0.5 and progress 0, the sine is 1, giving
        // scale 1.1.
        val scale = if (isDark) 1f + sin(animProgress * PI.toFloat()) * 0.1f else 1f
        val alpha = if (isDark)
            // In that same case, alpha rises by 0.04 above the bead's base value.
            dec.alpha + sin(animProgress * PI.toFloat()) * 0.04f
        else
            dec.alpha

        // The bead bobs up to 8dp down and 8dp up; light mode skips all motion and uses the spec
        // values unchanged.
        val yOffset = if (isDark) sin(animProgress * PI.toFloat()) * 8.dp.toPx() else 0f
        // Rotation is in radians and reaches at most about 0.4 in dark mode; it is converted to
        // degrees for rotate below.
        val rotation = if (isDark) animProgress * 0.2f else 0f

        val posX = size.width * dec.x
        val posY = size.height * dec.y + yOffset

        // The spec size is in dp, so it is converted to pixels before the dark-mode scale is
        // applied.
        val beadSize = dec.size.dp.toPx() * scale

        // The pivot is the bead's own centre, so each bead spins in place rather than swinging
        // around the canvas origin.
        rotate(rotation * 180f / PI.toFloat(), Offset(posX, posY)) {
            drawHomeBead(
                center = Offset(posX, posY),
                size = beadSize,
                color = dec.color.copy(alpha = alpha)
            )
        }
    }
}

/**
 * 绘制发光球体
 */
fun DrawScope.drawGlowOrbs(progress: Float) {
    // Orb offsets are measured from the canvas centre.
    val centerX = size.width / 2f
    val centerY = size.height / 2f

    // The list is rebuilt on each call because its radii and offsets depend on the current density
    // through toPx.
    val orbs = listOf(
        GlowOrb(
            color = AppColors.accentPrimary,
            radius = 180.dp.toPx(),
            offsetX = 200.dp.toPx(),
            offsetY = -180.dp.toPx(),
            phase = 0f
        ),
        GlowOrb(
            AppColors.accentSecondary,
            radius = 160.dp.toPx(),
            offsetX = -180.dp.toPx(),
            offsetY = -160.dp.toPx(),
            phase = 0.5f
        ),
        GlowOrb(
            color = AppColors.accentTertiary,
            radius = 200.dp.toPx(),
            offsetX = -140.dp.toPx(),
            offsetY = 260.dp.toPx(),
            phase = 0.3f
        ),
        GlowOrb(
            color = AppColors.accentQuaternary,
            radius = 180.dp.toPx(),
            offsetX = 180.dp.toPx(),
            offsetY = 240.dp.toPx(),
            phase = 0.6f
        )
    )

    orbs.forEach { orb ->
        val orbProgress = progress + orb.phase
        val drift = sin(orbProgress * PI.toFloat()) * 0.05f
        // Base alpha is chosen by matching the orb's colour, and a drift of up to ±0.05 is added;
        // at progress 0 the accentPrimary orb gets 0.25 + 0 = 0.25.
        val alpha = when (orb.color) {
            AppColors.accentPrimary -> 0.25f
            AppColors.accentSecondary -> 0.2f
            AppColors.accentTertiary -> 0.18f
            else -> 0.16f
        } + drift

        // The wobble path is chosen by exact equality with the phase literals above, each moving
        // the orb up to 10dp.
        val xOffset = when (orb.phase) {
            0f -> sin(progress * PI.toFloat()) * 10.dp.toPx()
            // For the 0.5-phase orb, sin((p+0.5)π) equals cos(pπ), so its x and y offsets are
            // always equal and it slides along a diagonal, while the other three orbs trace
            // circles.
            0.5f -> cos(progress * PI.toFloat()) * 10.dp.toPx()
            0.3f -> sin((progress + 0.3f) * PI.toFloat()) * 10.dp.toPx()
            else -> cos((progress + 0.6f) * PI.toFloat()) * 10.dp.toPx()
        }
        val yOffset = when (orb.phase) {
            0f -> cos(progress * PI.toFloat()) * 10.dp.toPx()
            0.5f -> sin((progress + 0.5f) * PI.toFloat()) * 10.dp.toPx()
            0.3f -> cos((progress + 0.3f) * PI.toFloat()) * 10.dp.toPx()
            else -> sin((progress + 0.6f) * PI.toFloat()) * 10.dp.toPx()
        }

        // The final centre is the canvas centre plus the fixed offset plus the wobble.
        val centerPos = Offset(orb.offsetX + centerX + xOffset, orb.offsetY + centerY + yOffset)

        // The gradient radius matches the circle radius, so the colour fades to fully transparent
        // exactly at the rim.
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(
                    orb.color.copy(alpha = alpha),
                    Color.Transparent
                ),
                center = centerPos,
                radius = orb.radius
            ),
            radius = orb.radius,
            center = centerPos
        )
    }
}

/** One decoration bead: x and y are fractions of the canvas, size is in dp, phase offsets its animation. */
data class DecorationSpec(val x: Float, val y: Float, val size: Float, val color: Color, val alpha: Float, val phase: Float)

/** One glow orb: radius and offsets (from the canvas centre) are in pixels. */
data class GlowOrb(val color: Color, val radius: Float, val offsetX: Float, val offsetY: Float, val phase: Float)
