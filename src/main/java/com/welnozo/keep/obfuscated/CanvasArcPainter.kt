/*
 * Draws a fixed 100-degree open arc from angle zero (the 3 o'clock position, sweeping clockwise)
 * with a rounded 2.5-pixel stroke.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

object CanvasArcPainter : Function1<DrawScope, Unit> {
  override fun invoke(drawScope: DrawScope) {
    val stroke = Stroke(width = 2.5f, cap = StrokeCap.Round)
    // Bounds span the whole canvas, so a non-square area gives an elliptical arc.
    val arcSize = Size(drawScope.size.width, drawScope.size.height)
    val offset = Offset.Zero
    // With useCenter false, only the curved stroke is drawn, with no lines to the centre.
    drawScope.drawArc(
        color = Color(4278238201),
        startAngle = 0.0f,
        sweepAngle = 100.0f,
        useCenter = false,
        topLeft = offset,
        size = arcSize,
        style = stroke
    )
  }
}
