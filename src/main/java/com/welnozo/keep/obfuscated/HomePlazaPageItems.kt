package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel

/** Keys per waterfall page: the view model appends the page keys 16 at a time. */
private const val HOME_WATERFALL_PAGE_SIZE = 16

/**
 * The keys of waterfall page [pageIndex], each with its preview once decoded (null until then).
 * Decoding goes through the view model's cache and runs again only when the page's keys change.
 */
@Composable
fun HomeFeaturedPatternsViewModel.ensureLoadedForPage(pageIndex: Int): List<Pair<String, HomePatternPreview?>> {
    val listState by listStateFlow.collectAsStateWithLifecycle()
    val keys = listState.waterfallItems.filterIsInstance<PixelItem>()
        .drop(pageIndex * HOME_WATERFALL_PAGE_SIZE)
        .take(HOME_WATERFALL_PAGE_SIZE)
        .map { it.objectKey }
    val previews = remember(keys) { mutableStateListOf<HomePatternPreview?>().apply { repeat(keys.size) { add(null) } } }
    LaunchedEffect(keys) {
        keys.forEachIndexed { index, key -> previews[index] = fetchAndDecode(key)?.preview }
    }
    return keys.mapIndexed { index, key -> key to previews.getOrNull(index) }
}

/** The waterfall's "load more": the next page of keys. */
fun HomeFeaturedPatternsViewModel.loadMoreWaterfallItems() = loadNextPage()

/**
 * One waterfall page as a column of pattern cards. A card shows its thumbnail in the pattern's own
 * proportions and its title; tapping it opens the pattern by its object key.
 */
@Composable
fun PlazaPageItems(
    pageIndex: Int,
    items: List<Pair<String, HomePatternPreview?>>,
    onPatternClick: ((String) -> Unit)?,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        items.forEach { (objectKey, preview) ->
            val shape = RoundedCornerShape(18.dp)
            // A pattern not decoded yet keeps a square slot.
            val ratio = if (preview != null && preview.gridWidth > 0 && preview.gridHeight > 0) {
                preview.gridWidth.toFloat() / preview.gridHeight
            } else {
                1f
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(AppColors.surface)
                    .border(1.dp, AppColors.outline.copy(alpha = 0.55f), shape)
                    .clickable(enabled = preview != null && onPatternClick != null) { onPatternClick?.invoke(objectKey) },
            ) {
                HomePatternThumbnailLayer(
                    preview = preview,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio),
                    canHydrateThumbnail = true,
                )
                Text(
                    text = preview?.title ?: objectKey.substringAfterLast('/').substringBeforeLast('.'),
                    color = AppColors.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                )
            }
        }
    }
}

/** Shown instead of the waterfall when there are no pages: a spinner while loading, else a note. */
@Composable
fun PlazaEmptyHeader(loading: Boolean, message: String?, modifier: Modifier) {
    Box(modifier = modifier.padding(vertical = 32.dp), contentAlignment = Alignment.Center) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), color = AppColors.accent)
        } else {
            Text(
                text = message ?: "暂无更多精选图纸",
                color = AppColors.textSecondary,
                fontSize = 13.sp,
            )
        }
    }
}
