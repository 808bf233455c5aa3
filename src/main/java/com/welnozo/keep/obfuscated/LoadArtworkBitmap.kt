/*
 * Clears the bitmap state when the artwork is null, otherwise captures the artwork's colors and
 * stores the result.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在后台线程生成图案位图，结果回写到 Snapshot 状态（传入 null 表示清空）。
 */
internal suspend fun loadArtworkBitmap(
    artwork: Artwork?,
    bitmapState: MutableState<Bitmap?>,
) {
    if (artwork == null) {
        bitmapState.value = null
        return
    }
    // The capture runs on the IO dispatcher, and the caller resumes only after it finishes.
    val bmp = withContext(Dispatchers.IO) { artwork.captureColors() }
    if (artwork.id == artwork.id) {
        bitmapState.value = bmp
    }
}
