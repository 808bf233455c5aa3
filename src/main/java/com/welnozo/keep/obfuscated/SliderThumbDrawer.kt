/*
 * Paints a slider thumb as stacked shapes (a soft shadow, a stem, a translucent ring, a filled
 * knob and a highlight), centred in an outerSize square.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.math.max

class SliderThumbDrawer(
    val outerSize: Float,
    val ringColor: Color,
    val innerSize: Float,
    val fillColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.run {
            // This works out to outerSize / 2. For example, outer 40 and inner 30 give 15 + 5 =
            // 20, which centres the knob in the outer box before the small lift is taken off y.
            val centerOffset = innerSize / 2f + (outerSize - innerSize) / 2f
            val lift = innerSize * 0.02f
            val thumbCenter = Offset(centerOffset, centerOffset - lift)
            val stemWidth = innerSize * 0.12f
            val stemHeight = innerSize * 0.2f
            val stemTop = thumbCenter.y + innerSize * 0.05f
            val shadowW = innerSize * 0.44f
            val shadowH = innerSize * 0.09f
            val shadowTop = thumbCenter.y + innerSize * 0.28f
            // Drawing order sets the stacking: the shadow and stem go first, so the ring and fill
            // ovals painted afterwards cover them where they overlap.
            drawOval(
                color = Color.Black.copy(alpha = 0.15f),
                topLeft = Offset(thumbCenter.x - shadowW / 2f, shadowTop),
                size = Size(shadowW, shadowH),
            )
            drawRoundRect(
                color = Color(0xFF788392),
                topLeft = Offset(thumbCenter.x - stemWidth / 2f, stemTop),
                size = Size(stemWidth, stemHeight),
                cornerRadius = CornerRadius(stemWidth / 2f, stemWidth / 2f),
            )
            val knobRect = Rect(
                offset = Offset(thumbCenter.x - innerSize / 2f, thumbCenter.y - innerSize / 2f),
                size = Size(innerSize, innerSize),
            )
            // Ring band width has a floor of 0.75. Inner 30 gives 1.35, while inner 10 would give
            // 0.45 and is raised to 0.75.
            val strokeW = max(0.75f, innerSize * 0.045f)
            drawOval(
                color = ringColor.copy(alpha = 0.72f),
                topLeft = knobRect.topLeft,
                size = knobRect.size,
            )
            // The fill is shrunk by strokeW on every side, leaving the ring visible as a band of
            // that width.
            val innerRect = knobRect.deflate(strokeW)
            drawOval(
                color = fillColor,
                topLeft = innerRect.topLeft,
                size = innerRect.size,
            )
            val highlightWidth = innerSize * 0.06f
            val highlightHeight = innerRect.height / 2f + highlightWidth
            // Drawn last so the semi-transparent tint overlays the fill, starting a further lift
            // above the knob centre.
            drawOval(
                color = ringColor.copy(alpha = 0.38f),
                topLeft = Offset(
                    innerRect.left,
                    thumbCenter.y - lift,
                ),
                size = Size(innerRect.width, highlightHeight),
            )
        }
    }
}
