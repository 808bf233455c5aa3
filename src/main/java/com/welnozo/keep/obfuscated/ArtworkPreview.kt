/*
 * Shows a pixel-art thumbnail for an artwork over a checkerboard, loading its bitmap in a
 * coroutine tied to a cache key. The key is built from the artwork's fields, the storage's current
 * version and the requested size, so a change to any of them restarts the load with fresh state.
 * While the loading flag is set and no bitmap exists, a small progress ring is drawn; once the
 * flag clears without a bitmap, a placeholder glyph is shown instead.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun ArtworkPreviewThumbnail(
	artwork: Artwork,
	modifier: Modifier = Modifier,
	size: Int = 320,
	placeholderSize: Dp = 32.dp,
	contentDescription: String?,
) {
	val context = LocalContext.current
	// Fetched once and kept across recompositions, so the storage lookup does not run on every
	// redraw.
	val storage = remember { ArtworkStorage.getInstance(context) }
	// The version is part of the cache key, so when the storage emits a new version every visible
	// thumbnail reloads.
	val artworkVersion by storage.versionFlow.collectAsStateWithLifecycle()
	val cacheKey = remember(artwork, artworkVersion, size) {
		val previewFileName = artwork.previewImageName.orEmpty()
		val width = artwork.gridWidth
		val height = artwork.gridHeight
		val totalBeads = artwork.totalBeads
		// A null preview name becomes an empty field; for example id 7, name a.png, 29x29 grid,
		// 841 beads, version 3 and size 320 give "7|a.png|29|29|841|3|320".
		return@remember "${artwork.id}|$previewFileName|$width|$height|$totalBeads|$artworkVersion|$size"
	}
	// Both holders are recreated when the key changes, so a new key starts with no bitmap and
	// loading set to true rather than briefly showing the previous image.
	val bitmapState = remember(cacheKey) { mutableStateOf<Bitmap?>(value = null) }
	val isLoadingState = remember(cacheKey) { mutableStateOf(value = true) }
	// The effect is cancelled and relaunched whenever the key changes, and the two state holders
	// are passed in so the coroutine can update them.
	LaunchedEffect(key1 = cacheKey, block = {

		BitmapLoadEffect(
			artworkStorage = storage,
			artwork = artwork,
			imageSize = size,
			isLoading = isLoadingState,
			bitmapState = bitmapState,
		)

	})

	Box(
		modifier = modifier.fillMaxSize(),
		contentAlignment = Alignment.Center,
		content = {
			MosaicCheckerboardBackground(modifier = Modifier.fillMaxSize())
			val bitmap = bitmapState.value
			if (bitmap != null) {
				// FilterQuality.None keeps each pixel's edges sharp when the small bitmap is
				// scaled up to fill the box.
				Image(
					bitmap = bitmap.asImageBitmap(),
					contentDescription = contentDescription,
					contentScale = ContentScale.Fit,
					filterQuality = FilterQuality.None,
					modifier = Modifier.fillMaxSize(),
				)
			} else if (isLoadingState.value) {
				// The ring is capped at 24dp: the default 32dp placeholder size gives a 24dp ring,
				// while 16dp gives 16dp.
				CircularProgressIndicator(
					color = AppColors.muted.copy(alpha = 0.5f),
					strokeWidth = 2.dp,
					modifier = Modifier.size(minOf(placeholderSize, 24.dp)),
				)
			} else {

				// Reached when the loading flag is false but no bitmap was set.
				ThumbnailPlaceholder(size = placeholderSize)
			}
		},
	)
}

@Composable
internal fun ThumbnailPlaceholder(
	size: Dp,
	label: String? = null,
) {
	// Glyph size is 85% of the given size, in sp; for example 32dp gives 27.2sp.
	if (label != null) {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.CenterHorizontally,
			content = {
				Text(
					text = "🖼",
					color = AppColors.muted.copy(alpha = 0.4f),
					fontSize = (size.value * 0.85f).sp,
				)
				Spacer(modifier = Modifier.height(8.dp))
				Text(
					text = label,
					color = AppColors.muted.copy(alpha = 0.5f),
					fontSize = 12.sp,
				)
			},
		)
	} else {
		// Without a label, the glyph uses the placeholder colour rather than the muted one.
		Text(
			text = "🖼",
			color = AppColors.placeholder.copy(alpha = 0.4f),
			fontSize = (size.value * 0.85f).sp,
		)
	}
}
