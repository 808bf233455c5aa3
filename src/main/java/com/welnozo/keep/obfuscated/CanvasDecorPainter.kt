/*
 * Draws one of two decorations into a Compose DrawScope that arrives as an untyped argument,
 * chosen by kind: 0 draws corner brackets and any other value draws a 2x2 grid of rounded tiles.
 * Both branches build their Color from the packed bits in color and apply their own alpha. invoke
 * casts its argument to DrawScope, so callers must pass one, and the result is always Unit.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Acts as a function from Any? to Any; color is read as Color's packed ULong bits stored in a
 * Long.
 */
class CanvasDecorPainter(
    private val color: Long,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(drawScope: Any?): Any {
        when (kind) {
            // Corner brackets drawn at the four corners of the canvas
            0 -> {
                val scope = drawScope as DrawScope
                scope.apply {
                    // Inset and arm length are converted from dp, so at density 2 they become 20
                    // px and 32 px.
                    val bracketInset = 10.dp.toPx()
                    val armLength = 16.dp.toPx()
                    val path = size
                    val width = path.width
                    val height = size.height
                    scope.run {
                        // Each triple is arm end, corner, other arm end; at density 2 the top-left
                        // bracket runs (20,52) to (20,20) to (52,20), and the other three mirror
                        // it against width and height.
                        for (t in listOf(
                            Triple(
                                Offset(bracketInset, bracketInset + armLength),
                                Offset(bracketInset, bracketInset),
                                Offset(bracketInset + armLength, bracketInset)
                            ),
                            Triple(
                                Offset(width - bracketInset - armLength, bracketInset),
                                Offset(width - bracketInset, bracketInset),
                                Offset(width - bracketInset, bracketInset + armLength)
                            ),
                            Triple(
                                Offset(bracketInset, height - bracketInset - armLength),
                                Offset(bracketInset, height - bracketInset),
                                Offset(bracketInset + armLength, height - bracketInset)
                            ),
                            Triple(
                                Offset(width - bracketInset - armLength, height - bracketInset),
                                Offset(width - bracketInset, height - bracketInset),
                                Offset(width - bracketInset, height - bracketInset - armLength)
                            )
                        )) {
                            // A fresh open path per corner, stroked 2.5 px wide in raw pixels, not
                            // dp, at 72% alpha.
                            drawPath(
                                path = Path().apply {
                                    moveTo(t.first.x, t.first.y)
                                    lineTo(t.second.x, t.second.y)
                                    lineTo(t.third.x, t.third.y)
                                },
                                color = Color(color.toULong()).copy(alpha = 0.72f),
                                style = Stroke(width = 2.5f),
                            )
                        }
                    }
                }
            }

            // 2x2 grid of rounded tiles with fading alpha
            else -> {
                val scope = drawScope as DrawScope
                scope.apply {
                    // Rows and columns each take indices 0 and 1, giving four tiles; the vertical
                    // position comes from row alone.
                    for (row in 0..1) {
                        for (column in 0..1) {
                            // Alpha falls 0.12 per step of row plus column: 0.85 top-left, 0.73
                            // for the two off-diagonal tiles, 0.61 bottom-right. Rows start at 14%
                            // and 54% of the height, and each tile spans 34% by 30% of the canvas
                            // with corner radii of 6%.
                            drawRoundRect(
                                color = Color(color.toULong()).copy(alpha = 0.85f - (row + column) * 0.12f),
                                topLeft = Offset(
                                    x = LayoutMath.tileOffset(column, 0.42f, 0.12f, size.width),
                                    y = size.height * (0.14f + row * 0.40f)
                                ),
                                size = Size(size.width * 0.34f, size.height * 0.30f),
                                cornerRadius = CornerRadius(
                                    size.width * 0.06f,
                                    size.height * 0.06f
                                ),
                            )
                        }
                    }
                }
            }
        }
        return Unit
    }
}
