/*
 * Clips to a full-height strip cut at a fraction of the width: the part left of the cut when
 * topToBottom is set, the part right of it otherwise.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Kotlin, since Shape.createOutline takes the Size value class, whose mangled method Java can't override.
class FractionRectShape(val fraction: Float, val topToBottom: Boolean) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val line = size.width
        // Clamped so the strip stays inside the bounds; 1.5 acts as 1.
        val coerced = fraction.coerceIn(0.0f, 1.0f)
        val rect: Rect
        if (topToBottom) {
            val bottom = coerced * line
            rect = Rect(0.0f, 0.0f, bottom, size.height)
        } else {
            // For example, fraction 0.25 on a 200-wide size keeps x from 50 to 200.
            rect = Rect(coerced * line, 0.0f, size.width, size.height)
        }
        return Outline.Rectangle(rect)
    }
}
