package com.welnozo.keep.obfuscated

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max

/** A grid over the preview image: its lines, and the pixel position of its top-left corner. */
class ViewportRegion(val spec: BeadGridAlign, val offsetX: Int, val offsetY: Int)

/**
 * The bead-pattern grid laid over the preview image: cells are [zoom] pixels wide and the grid is
 * centred on the pan point; the image is [width] x [height] pixels.
 */
object ViewportMath {
    /** The grid covering the image at this zoom and pan; null before the image size is known. */
    fun visibleRegion(panX: Float, panY: Float, zoom: Float, lineWidth: Float, width: Int, height: Int): ViewportRegion? {
        if (width <= 0 || height <= 0 || zoom < 1f) return null
        val columns = maxOf(1, ceil(width / zoom).toInt())
        val rows = maxOf(1, ceil(height / zoom).toInt())
        val originX = panX - columns * zoom / 2f
        val originY = panY - rows * zoom / 2f
        val spec = BeadGridAlign(emptyList<Float>(), emptyList<Float>(), lineWidth, originX, originY, zoom, columns, rows)
        return ViewportRegion(spec, originX.toInt(), originY.toInt())
    }

    /** The pan that centres the grid on the image. */
    fun fitPan(zoom: Float, width: Int, height: Int): Pair<Float, Float> = Pair(width / 2f, height / 2f)

    /** Keeps a cell between 1 pixel and a 24th of the image's long side (at least 2). */
    fun clampZoom(zoom: Float, width: Int, height: Int): Float =
        zoom.coerceIn(1f, max(2f, floor(max(width, height) / 24f)))
}
