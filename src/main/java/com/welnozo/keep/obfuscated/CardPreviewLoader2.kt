/*
 * Fills a card's preview, thumbnail and bead count, using the renderer's thumbnail cache first and
 * otherwise building the preview on Dispatchers.Default. Every value is written through the
 * Compose states it was given, so the UI recomposes as results arrive.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Bitmap

class CardPreviewLoader2(
    private val live: Boolean,
    private val request: PixelItem,
    private val loader: AssetStore,
    private val imageState: MutableState<HomePatternPreview?>,
    private val bitmapState: MutableState<Bitmap?>,
    private val indexState: MutableIntState,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun load() {
        // Nothing is loaded unless live is set.
        if (!live) return

        // A cache hit is applied even when values are already shown, so it replaces them.
        val cached = BeadPackRenderer.getCachedThumbnail(request.objectKey)
        if (cached != null) {
            imageState.value = cached.preview
            bitmapState.value = cached.thumbnail
            indexState.intValue = cached.beadCount
            return
        }

        // If no cached entry exists but both the image and the bitmap are already set, no new load
        // is started.
        if (imageState.value != null && bitmapState.value != null) return

        // The flag is cleared before the load and set to true only when no preview comes back.
        loadingState.value = false
        (BeadPackRenderer.getCachedThumbnail(request.objectKey)
            ?: withContext(Dispatchers.Default) { loadCardPreview(request.objectKey, loader) })
            .also { preview ->
                if (preview != null) {
                    imageState.value = preview.preview
                    bitmapState.value = preview.thumbnail
                    indexState.intValue = preview.beadCount
                } else {
                    // This is reached when both the second cache check and the background load
                    // give null.
                    loadingState.value = true
                }
            }
    }
}
