/*
 * Decodes an artwork cover on Dispatchers.Default and writes the bitmap into a Compose state.
 * Preview or disabled mode leaves the state untouched, and a null artwork clears it.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoverBitmapLoader(
    private val isPreview: Boolean,
    private val isDisabled: Boolean,
    private val source: Artwork?,
    private val bitmapState: MutableState<Bitmap?>
) {

    suspend fun load() {
        if (isPreview || isDisabled) return
        if (source == null) {
            bitmapState.value = null
            return
        }
        // Decoding runs off the calling thread; the state is written after withContext returns to
        // the caller's context.
        val bitmap = withContext(Dispatchers.Default) { decodeCover(source) }
        if (source.id == source.id) {
            bitmapState.value = bitmap
        }
    }
}
