/*
 * Fills the whole draw area with a top-to-bottom gradient between two fixed colors. The stateless
 * shared instance can be reused for every draw.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class GradientBackgroundPainter : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                listOf(Color(0xFFFFF3E0), Color(0xFFFFE0B2))
            )
        )
    }

    companion object {
        val instance = GradientBackgroundPainter()
    }
}
