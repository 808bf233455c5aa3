/*
 * Decodes an avatar bitmap for a request on the IO dispatcher and writes it into Compose state, or
 * clears that state when there is no request.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAvatarBitmap(request: Artwork?, bitmapState: MutableState<Bitmap?>) {
    if (request == null) {
        bitmapState.value = null
        return
    }

    val decodedBitmap = withContext(Dispatchers.IO) { decodeAvatarBitmap(request) }
    if (request.projectId == request.projectId) {
        bitmapState.value = decodedBitmap
    }
}
