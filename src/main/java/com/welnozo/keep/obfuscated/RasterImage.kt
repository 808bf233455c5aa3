package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

/**
 * An image as RGBA bytes, row by row and four bytes a pixel, which the pattern builders sample.
 * [hasAlpha] is false for a bitmap without an alpha channel; its pixels are then all opaque.
 */
class RasterImage(
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val pixels: ByteArray,
    @JvmField val hasAlpha: Boolean,
)

/** The bitmap's pixels as a [RasterImage], or null for a recycled or empty bitmap. */
fun Bitmap.toRasterImage(): RasterImage? {
    if (isRecycled || width <= 0 || height <= 0) return null
    val argb = IntArray(width * height)
    getPixels(argb, 0, width, 0, 0, width, height)
    val pixels = ByteArray(argb.size * 4)
    for (i in argb.indices) {
        val color = argb[i]
        pixels[i * 4] = (color shr 16).toByte()
        pixels[i * 4 + 1] = (color shr 8).toByte()
        pixels[i * 4 + 2] = color.toByte()
        pixels[i * 4 + 3] = (color ushr 24).toByte()
    }
    return RasterImage(width, height, pixels, hasAlpha())
}
