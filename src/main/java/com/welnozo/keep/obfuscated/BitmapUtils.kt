package com.welnozo.keep.obfuscated

import android.graphics.Bitmap

/**
 * The bitmap scaled down so its long side is at most [maxSide] pixels (filtered), or the bitmap
 * itself when it is already that small. Import analysis runs on this copy.
 */
@JvmOverloads
fun scaleBitmap(bitmap: Bitmap, maxSide: Int = 1024): Bitmap {
    val longSide = maxOf(bitmap.width, bitmap.height)
    if (longSide <= maxSide || longSide <= 0) return bitmap
    val factor = maxSide.toDouble() / longSide
    return Bitmap.createScaledBitmap(
        bitmap,
        maxOf(1, (bitmap.width * factor).toInt()),
        maxOf(1, (bitmap.height * factor).toInt()),
        true,
    )
}
