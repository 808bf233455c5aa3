/*
 * Prepares the view model's source bitmap and derives a downscaled copy. It hashes the unscaled
 * source, then passes the source, the scaled bitmap and the hash to BitmapLoadCoroutine on the
 * main dispatcher.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

suspend fun ImportPreviewViewModel.thumbnailCoroutine() {
    val source = BitmapUtils.prepareBitmap(sourceBitmap, 1)
    val maxSide = max(source.width, source.height)
    // Downscale so that the longer side is at most 1600 px
    val scaled = if (maxSide <= 1600) source else {
        // For a 4000x3000 source, scale is 0.4, giving 1600x1200; max(1, ...) keeps each side at
        // least one pixel.
        val scale = 1600f / maxSide.toFloat()
        Bitmap.createScaledBitmap(
            source,
            max(1, (source.width * scale).roundToInt()),
            max(1, (source.height * scale).roundToInt()),
            true
        )
    }
    val hash = AppContext.bitmapHash(source)
    withContext(
        Dispatchers.Main.immediate
    ) {
        BitmapLoadCoroutine(this@thumbnailCoroutine, source, scaled, hash)()
    }
}
