/*
 * Draws a small outlined icon onto a Canvas DrawScope. A rounded-square frame is centred on the
 * canvas and sized from its shorter side. One of four glyphs, chosen by the WebSyncIcon ordinal,
 * is drawn inside it in the same color and stroke. All coordinates are fractions of that square,
 * turned into pixels by the at helper, so the icon scales with the canvas. Stroke width grows with
 * size but is floored at 1.25 px.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * Single Function1 with two behaviours chosen by mode. Mode 0 draws a WebSyncIcon on a DrawScope.
 * Mode 1, which applies an Artwork to a CollaborationSessionManager, stands in StatusIconDrawer.2.kt.
 * Both target and p1 are cast according to mode, so a mismatched argument throws
 * ClassCastException.
 */
class StatusIconDrawer private constructor(
    private val mode: Int,
    private val value: Long,
    private val target: Any,
) : Function1<Any?, Unit> {
    /**
     * The only public constructor. It fixes mode 0 and stores the icon as target, so instances
     * built through it take the DrawScope branch.
     */
    constructor(value: Long, icon: WebSyncIcon) : this(0, value, icon)

    override operator fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val `$this$Canvas` = p1 as DrawScope
                // Example: a 48×32 canvas gives side 32 and strokeW max(1.25, 2.048) = 2.048. A 16
                // px side would give 1.024, which is raised to 1.25.
                val side = minOf(
                    `$this$Canvas`.size.width,
                    `$this$Canvas`.size.height,
                )
                val strokeW = maxOf(1.25f, side * 0.064f)
                // value holds the packed color
                val colorC = Color(value.toULong())
                // Top-left of the centred square. On 48×32 this is (8, 0).
                val co = Offset(
                    x = `$this$Canvas`.size.width / 2f - side / 2f,
                    y = `$this$Canvas`.size.height / 2f - side / 2f,
                )
                // Insetting by 17% on each side leaves a frame 66% of side wide. With side 32 this
                // gives rw = rh = 21.12 and a corner radius of about 5.07.
                val rc = at(co, side, 0.17f, 0.17f)
                val rcr = at(co, side, 0.83f, 0.83f)
                val rw = rcr.x - rc.x
                val rh = rcr.y - rc.y
                val cr = minOf(rw, rh) * 0.24f
                `$this$Canvas`.drawRoundRect(
                    color = colorC,
                    topLeft = rc,
                    size = Size(rw, rh),
                    cornerRadius = CornerRadius(cr, cr),
                    style = Stroke(width = strokeW),
                )
                val cc = colorC
                val w = strokeW
                // Any ordinal other than 0–3 leaves only the frame drawn.
                when ((target as WebSyncIcon).ordinal) {
                    // A vertical shaft from y 0.32 to 0.62, with two head strokes from (0.4, 0.52)
                    // and (0.6, 0.52) meeting at the lower end, forming a downward arrow.
                    0 -> {
                        val ar = at(co, side, 0.5f, 0.62f)
                        val at1 = at(co, side, 0.5f, 0.32f)
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = at1,
                            end = ar,
                            strokeWidth = w,
                        )
                        val aHead1 = at(co, side, 0.4f, 0.52f)
                        val aHead2 = at(co, side, 0.6f, 0.52f)
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = aHead1,
                            end = ar,
                            strokeWidth = w,
                        )
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = aHead2,
                            end = ar,
                            strokeWidth = w,
                        )
                    }
                    // A small ring of radius 0.038 × side, plus a three-segment polyline through
                    // (0.3,0.7), (0.44,0.52), (0.58,0.62) and (0.7,0.48).
                    1 -> {
                        val c1 = at(co, side, 0.34f, 0.36f)
                        `$this$Canvas`.drawCircle(
                            color = cc,
                            radius = side * 0.038f,
                            center = c1,
                            style = Stroke(width = w),
                        )
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = at(co, side, 0.3f, 0.7f),
                            end = at(co, side, 0.44f, 0.52f),
                            strokeWidth = w,
                        )
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = at(co, side, 0.44f, 0.52f),
                            end = at(co, side, 0.58f, 0.62f),
                            strokeWidth = w,
                        )
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = at(co, side, 0.58f, 0.62f),
                            end = at(co, side, 0.7f, 0.48f),
                            strokeWidth = w,
                        )
                    }
                    2 -> {
                        // Three horizontal bars spanning x 0.3–0.7, spaced 0.12 of side apart.
                        listOf(0.38f, 0.5f, 0.62f)
                            .forEach { yF ->
                                `$this$Canvas`.drawLine(
                                    color = cc,
                                    start = at(co, side, 0.3f, yF),
                                    end = at(co, side, 0.7f, yF),
                                    strokeWidth = w,
                                )
                            }
                    }
                    3 -> {
                        // An inner rounded rectangle inset 12% and 14% into the frame, 76% × 52%
                        // of its size, with 55% of the frame's corner radius. Below it are a short
                        // bar at y 0.72 and a curve from x 0.34 to 0.66. Because the curve is a
                        // quadratic Bézier, its lowest point is at y 0.25×0.82 + 0.5×0.92 +
                        // 0.25×0.82 = 0.87, not at the control point's 0.92.
                        val arc = CornerRadius(cr * 0.55f, cr * 0.55f)
                        `$this$Canvas`.drawRoundRect(
                            color = cc,
                            topLeft = Offset(
                                x = rc.x + rw * 0.12f,
                                y = rc.y + rh * 0.14f,
                            ),
                            size = Size(rw * 0.76f, rh * 0.52f),
                            cornerRadius = arc,
                            style = Stroke(width = w),
                        )
                        `$this$Canvas`.drawLine(
                            color = cc,
                            start = at(co, side, 0.42f, 0.72f),
                            end = at(co, side, 0.58f, 0.72f),
                            strokeWidth = w,
                        )
                        `$this$Canvas`.drawPath(
                            path = Path().apply {
                                val ph = at(co, side, 0.34f, 0.82f)
                                moveTo(ph.x, ph.y)
                                val c = at(co, side, 0.5f, 0.92f)
                                val e = at(co, side, 0.66f, 0.82f)
                                quadraticBezierTo(c.x, c.y, e.x, e.y)
                            },
                            color = cc,
                            style = Stroke(width = w),
                        )
                    }
                }
            }
        }
    }

    /**
     * at scales and shifts linearly. With origin (8, 0), side 32 and fractions (0.5, 0.62), it
     * returns (24, 19.84).
     */
    companion object {
        /** Point at the given fractions of a square of [side] starting at [origin]. */
        @JvmStatic
        fun at(
            origin: Offset,
            side: Float,
            x: Float,
            y: Float,
        ): Offset {
            return Offset(
                x = x * side + origin.x,
                y = y * side + origin.y,
            )
        }
    }
}
