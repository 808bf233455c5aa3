/*
 * Converts the optional bitmap into a Compose ImageBitmap on the IO dispatcher, then publishes it
 * into the shared state. A null bitmap stores null.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步加载 Bitmap
 */
public class BitmapLoader4(
    private val bitmap: Bitmap?,
    private val imageState: MutableState<ImageBitmap?>,
) {
    public suspend fun load() {
        val deferred = withContext(Dispatchers.IO) { bitmap?.asImageBitmap() }
        // withContext has already returned to the caller's context by this point, so the state is
        // written there and not on the IO thread.
        imageState.value = deferred
    }
}
