/*
 * Loads an image reference's bitmap off the main thread and publishes it through two Compose
 * states. loadingState becomes true when the source is null or blank, or when loading returns
 * null. It is false while a load is under way.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBitmapCoroutine(
    private val item: ImageRef,
    private val bitmapState: MutableState<Bitmap?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun run() {
        val imageSource = item.source
        if (imageSource.isNullOrBlank()) {
            bitmapState.value = null
            loadingState.value = true
            return
        }
        // The previous bitmap is cleared before loading, so an earlier item's image is not shown
        // while the new one loads.
        bitmapState.value = null
        loadingState.value = false
        val bitmap =
            withContext(Dispatchers.IO) {
                BitmapLoader2.loadBitmap(imageSource)
            }
        if (bitmap == null) {
            loadingState.value = true
        } else {
            bitmapState.value = bitmap
        }
    }
}
