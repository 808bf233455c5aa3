/*
 * Draws a bead-pattern preview that fills its container. It first looks up a cached thumbnail for
 * the preview's id. If that bitmap exists and has not been recycled, it is shown scaled to fit.
 * Otherwise the preview's matrix and palette are drawn as a grid. A checkerboard can sit beneath
 * either layer, and the second function forwards to the first.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale

@Composable
fun HomeBeadPatternFill(
    preview: HomePatternPreview?,

    modifier: Modifier,

    canHydrateThumbnail: Boolean,
) {
    val cachedBitmap = preview?.let { cachedPreview ->
        BeadPackRenderer.getCachedThumbnail(cachedPreview.id)?.thumbnail
    }
    // Keyed on the bitmap, so the ImageBitmap wrapper is rebuilt only when the cache hands back a
    // different bitmap. A recycled bitmap counts as absent, which sends rendering to the grid
    // fallback.
    val cachedImageBitmap = remember(cachedBitmap) {
        cachedBitmap
            .takeUnless { bitmap -> bitmap == null || bitmap.isRecycled }
            ?.asImageBitmap()
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (canHydrateThumbnail) {
            MosaicCheckerboardBackground(modifier = Modifier.fillMaxSize())
        }

        if (cachedImageBitmap != null) {
            Image(
                bitmap = cachedImageBitmap,
                contentDescription = preview?.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
                filterQuality = FilterQuality.None,
            )
        } else if (preview != null) {
            // Used only when there is no usable cached thumbnail. If preview is null, nothing but
            // the optional checkerboard is drawn.
            BeadPatternComponents.drawPatternGrid(
                preview.matrix,
                preview.palette,
                Modifier.fillMaxSize(),
                0.92f,
                0f,
            )
        }
    }
}

@Composable
fun HomePatternThumbnailLayer(
    preview: HomePatternPreview?,
    modifier: Modifier,
    canHydrateThumbnail: Boolean,
    isSelected: Boolean = false,
) {
    // The checkerboard backdrop is always shown behind thumbnails.
    HomeBeadPatternFill(preview, modifier, true)
}
