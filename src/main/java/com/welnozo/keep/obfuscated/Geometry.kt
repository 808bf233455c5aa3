package com.welnozo.keep.obfuscated

import kotlin.math.roundToInt

/** 空白画布尺寸：精度是长边相对单块豆板（29 颗）的倍数 */
object Geometry {
    /** 单块豆板的边长（颗） */
    const val BOARD_SIZE = 29

    /** Clamps to the slider's 0.5..6 range and snaps to its 0.05 steps. */
    fun normalizePrecision(precision: Double): Double =
        (precision.coerceIn(0.5, 6.0) * 20).roundToInt() / 20.0

    /**
     * Width and height in beads: the long edge is [boards] boards, the short edge follows [ratio]
     * (width / height) and is at least 1.
     */
    fun canvasSize(ratio: Double, boards: Double): Pair<Int, Int> {
        val longEdge = maxOf(1, (boards * BOARD_SIZE).roundToInt())
        val safeRatio = if (ratio > 0.0) ratio else 1.0
        return if (safeRatio >= 1.0) {
            Pair(longEdge, maxOf(1, (longEdge / safeRatio).roundToInt()))
        } else {
            Pair(maxOf(1, (longEdge * safeRatio).roundToInt()), longEdge)
        }
    }
}
