/*
 * Loads an artwork bitmap into Compose state. It resets the failure flag, alpha and rotations,
 * returns a cached bitmap at once, and otherwise decodes on the IO dispatcher, caches a usable
 * result and publishes it. isLoading is set just before the decode and cleared at the end.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

internal suspend fun bitmapLoadContinuation2(
    cacheKey: String,
    loadFailed: MutableState<Boolean>,
    bitmapAlpha: MutableFloatState,
    bitmapRotationY: MutableFloatState,
    bitmapRotationZ: MutableFloatState,
    bitmap: MutableState<Bitmap?>,
    isLoading: MutableState<Boolean>,
    artwork: Artwork,
    options: ArtworkPatternRenderOptions,
) {
    // The reset comes before the cache lookup, so a cache hit is also shown opaque and unrotated.
    loadFailed.value = false
    bitmapAlpha.floatValue = 1f
    bitmapRotationY.floatValue = 0f
    bitmapRotationZ.floatValue = 0f

    val cached = PatternPreviewState.load(cacheKey)
    if (cached != null) {
        bitmap.value = cached
        isLoading.value = false
        return
    }

    isLoading.value = true

    // 在后台线程计算位图
    val computed = withContext(Dispatchers.IO) {
        decodeArtworkBitmap(artwork, options)
    }

    // 检查协程是否已被取消
    coroutineContext.ensureActive()

    // If the decode fails, a still-valid bitmap already on screen is kept without flagging a
    // failure. Only a recycled or absent previous bitmap is cleared and marked as failed.
    if (computed != null && !computed.isRecycled) {
        PatternPreviewState.save(cacheKey, computed)
        bitmap.value = computed
        loadFailed.value = false
    } else if (bitmap.value != null) {
        if (bitmap.value?.isRecycled == true) {
            bitmap.value = null
            loadFailed.value = true
        }
    } else {
        bitmap.value = null
        loadFailed.value = true
    }

    isLoading.value = false
}
