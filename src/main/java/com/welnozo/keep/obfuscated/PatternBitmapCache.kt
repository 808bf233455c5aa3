package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.util.LruCache
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Rendered pattern previews by [artworkPatternCacheKey], so a preview shown again appears at once. */
object PatternBitmapCache {
    // A few 800 px previews; the least recently shown is dropped first.
    private val bitmaps = LruCache<String, Bitmap>(8)

    fun get(key: String): Bitmap? = bitmaps.get(key)

    fun put(key: String, bitmap: Bitmap) {
        bitmaps.put(key, bitmap)
    }
}

/** The project's id and bead revision with the options, so an edited or restyled pattern misses the cache. */
fun artworkPatternCacheKey(artwork: PixelArtProject, options: ArtworkPatternRenderOptions): String =
    "${artwork.projectId}#${artwork.beadsRevision}#$options"

/**
 * The cached preview for [cacheKey], or [artwork] drawn off the main thread and cached. A failed
 * render returns what [bitmapState] already shows.
 */
suspend fun renderPatternBitmap(
    cacheKey: String,
    bitmapState: MutableState<Bitmap?>,
    artwork: PixelArtProject,
    options: ArtworkPatternRenderOptions,
): Bitmap? {
    PatternBitmapCache.get(cacheKey)?.let { return it }
    val bitmap = withContext(Dispatchers.Default) { runCatching { artwork.renderBitmap(options, 800) }.getOrNull() }
        ?: return bitmapState.value
    PatternBitmapCache.put(cacheKey, bitmap)
    return bitmap
}
