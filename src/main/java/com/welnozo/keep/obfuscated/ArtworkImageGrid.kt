/*
 * Shows a project's pattern bitmap, reading the shared PatternBitmapCache first and rendering in a
 * coroutine whenever the cache key changes. The key comes from project id, beads revision and
 * render options, so editing beads or changing options re-keys the state and relaunches the
 * render.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

/**
 * Renders the cached pattern bitmap of [artwork] at full width; shows a progress indicator
 * while the bitmap is missing, recycled or cannot be converted.
 */
@Composable
fun ArtworkPatternPreviewView(
    artwork: PixelArtProject,
    modifier: Modifier,
    renderOptions: ArtworkPatternRenderOptions,
    loadingMinHeight: Dp,
) {
    // The caller's renderOptions drive both the cache key and the render.
    val options = renderOptions
    // Recomputed only when one of the three keys differs from the previous composition.
    val cacheKey = remember(artwork.projectId, artwork.beadsRevision, options) {
        artworkPatternCacheKey(artwork, options)
    }
    // Seeded from the cache synchronously, so a cached bitmap appears on the first frame before
    // the effect runs.
    val bitmapState = remember(cacheKey) { mutableStateOf(PatternBitmapCache.get(cacheKey)) }
    LaunchedEffect(cacheKey) {
        bitmapState.value = renderPatternBitmap(cacheKey, bitmapState, artwork, options)
    }
    Box(
        modifier = modifier.fillMaxWidth().heightIn(min = loadingMinHeight),
        contentAlignment = Alignment.Center,
    ) {
        val cached = bitmapState.value?.takeUnless { it.isRecycled }
        // Conversion failures yield null, which falls through to the progress indicator instead of
        // failing composition.
        val image = remember(cached) { cached?.let { runCatching { it.asImageBitmap() }.getOrNull() } }
        if (image != null && cached != null) {
            // Height is clamped to at least 1 to avoid division by zero; a 48×32 bitmap gives
            // aspect 1.5.
            val aspect = cached.width.toFloat() / cached.height.coerceAtLeast(1).toFloat()
            Image(
                bitmap = image,
                contentDescription = artwork.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(aspect),
                contentScale = ContentScale.Fit,
                filterQuality = FilterQuality.None,
            )
        } else {
            CircularProgressIndicator(color = AppColors.accent)
        }
    }
}
