package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BitmapLoadEffect(
    artworkStorage: ArtworkStorage,
    artwork: Artwork,
    imageSize: Int,
    isLoading: MutableState<Boolean>,
    bitmapState: MutableState<Bitmap?>
) {
    // The old bitmap is cleared first so a stale image is not shown while the new one loads.
    isLoading.value = true
    bitmapState.value = null
    val result = withContext(Dispatchers.IO) {
        val byteData = artworkStorage.load(artwork)
        // A false filter gives unsmoothed scaling. The output is always imageSize square, whatever
        // the source's aspect ratio. No preview, or bytes that do not decode, give null: the
        // caller then shows its placeholder.
        byteData?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }?.let {
            Bitmap.createScaledBitmap(it, imageSize, imageSize, false)
        }
    }
    bitmapState.value = result
    isLoading.value = false
}
