package com.welnozo.keep.obfuscated

import kotlin.math.roundToInt

/** Grid sizes for an imported image: a scale of 1.0 puts [BASE_LONG_SIDE] beads on its long side. */
object RatioMath {
    const val BASE_LONG_SIDE = 60

    /** Clamps a scale to 0.25..4 and snaps it to 0.05 steps, so equal choices compare equal. */
    @JvmStatic
    fun normalize(scale: Double): Double = (scale.coerceIn(0.25, 4.0) * 20).roundToInt() / 20.0

    /** The scale an import option stands for. */
    @JvmStatic
    fun aspectRatio(option: Double): Double = normalize(option)

    /**
     * Columns and rows for a [width] x [height] image at [scale]: the long side gets
     * 60 x scale beads, the short side follows the image's proportions, each side at least 1.
     */
    @JvmStatic
    fun gridSize(width: Int, height: Int, scale: Double): Pair<Int, Int> {
        val longSide = maxOf(1, (BASE_LONG_SIDE * normalize(scale)).roundToInt())
        val w = maxOf(width, 1)
        val h = maxOf(height, 1)
        return if (w >= h) {
            Pair(longSide, maxOf(1, (longSide.toDouble() * h / w).roundToInt()))
        } else {
            Pair(maxOf(1, (longSide.toDouble() * w / h).roundToInt()), longSide)
        }
    }

    /**
     * A uniform grid of square cells over a [width] x [height] image at [scale] (see
     * [gridSize]), starting at the top-left corner, with grid lines [lineWidth] wide; null
     * for an empty image.
     */
    @JvmStatic
    fun fitGrid(width: Int, height: Int, scale: Double, lineWidth: Float): BeadGridAlign? {
        if (width <= 0 || height <= 0) return null
        val (columns, rows) = gridSize(width, height, scale)
        val pitch = maxOf(width.toFloat() / columns, height.toFloat() / rows)
        return BeadGridAlign(emptyList<Float>(), emptyList<Float>(), lineWidth, 0f, 0f, pitch, columns, rows)
    }
}
