/*
 * Sets a bitmap state for a pattern preview. It first looks in the cache keyed by signature, and
 * otherwise renders the bitmap on the IO dispatcher and caches the result.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PatternPreviewEffect(
    signature: String,
    bitmap: MutableState<Bitmap?>,
    artwork: Artwork,
    options: ArtworkPatternRenderOptions
) {
    // 1. 先查缓存
    val cached = PatternPreviewState.get(signature)
    if (cached != null) {
        bitmap.value = cached
        return
    }

    // 2. 后台线程生成
    val generated = withContext(Dispatchers.IO) {
        FetchBitmapCoroutine(artwork,options)
    }

    // A null render leaves both the cache and the state unchanged, so the next call with the same
    // signature tries again.
    if (generated != null) {
        // 3. 写回缓存
        PatternPreviewState.put(signature, generated)
        bitmap.value = generated
    }
}
