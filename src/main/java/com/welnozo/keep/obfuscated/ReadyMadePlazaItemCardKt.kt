/*
 * Draws a tappable grid card for a PixelItem: a canvas sized to the item's aspect ratio shows a
 * checkerboard, then the preview bitmap, a faint placeholder glyph after a failed load, or a
 * spinner while waiting, with badges over it and a fixed 34 dp title bar below. The card's state
 * is first filled from PreviewCacheStore.peek, so a cached item draws at once. A LaunchedEffect
 * then calls PreviewCacheStore.load only while live is true and writes the result back into that
 * same state. PlazaTopBadge and PlazaBadge draw the one shared pill style, and the top variant
 * just forwards.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * A ready-made item card: the preview canvas with its badges, and the title pinned to the bottom.
 */
@Composable
fun ReadyMadePlazaItemCard(
    item: PixelItem,
    cardWidth: Float,
    oss: AssetStore,
    live: Boolean,
    onTap: () -> Unit,
) {
    // Keyed on the item id so a reused card never shows another item's preview.
    val previewInfo = remember(item.objectKey) { mutableStateOf(PreviewCacheStore.peek(item.objectKey)?.preview) }
    val bmp = remember(item.objectKey) { mutableStateOf(PreviewCacheStore.peek(item.objectKey)?.thumbnail) }
    val beadCount = remember(item.objectKey) {
        // Zero stands for "no count known", and the bead-count badge is hidden at zero.
        mutableIntStateOf(PreviewCacheStore.peek(item.objectKey)?.beadCount ?: 0)
    }
    // Starts false, so a card with nothing cached shows the spinner until a load attempt has
    // finished.
    val error = remember(item.objectKey) { mutableStateOf(false) }
    // A recycled bitmap can no longer be drawn, so it counts as missing.
    val preview = remember(bmp.value) {
        bmp.value?.takeUnless { it.isRecycled }?.asImageBitmap()
    }

    val widthPx = item.width
    val heightPx = item.height
    // Card height = image + caption; title pinned to the bottom below the canvas.
    val cardHeight = (if (widthPx != null && heightPx != null && widthPx > 0) {
        cardWidth * heightPx.toFloat() / widthPx.toFloat()
    } else {
        cardWidth * 0.82f
    } + 34f).dp
    // The same height without the 34, so the canvas plus the 34 dp title bar exactly fill
    // cardHeight.
    val canvasHeight = (if (widthPx != null && heightPx != null && widthPx > 0) {
        cardWidth * heightPx.toFloat() / widthPx.toFloat()
    } else {
        cardWidth * 0.82f
    }).dp
    // A non-blank preview title wins; otherwise the file name loses its last extension, e.g.
    // "heart.png" becomes "heart", and a name with no dot stays whole.
    val displayTitle = previewInfo.value?.title
        ?.takeUnless(String::isBlank)
        ?: item.name.substringBeforeLast('.')

    val shownTitle = displayTitle
    val shownW = item.width
    val shownH = item.height
    // Preview grid dimensions are used when gridWidth is positive, e.g. "29×29"; otherwise the
    // item's own width and height are used, and null hides the size badge.
    val shownSize: String? = previewInfo.value?.let { pv ->
        if (pv.gridWidth > 0) "${pv.gridWidth}×${pv.gridHeight}" else null
    } ?: (
        if (shownW != null && shownH != null && shownW > 0) {
            "${shownW}×${shownH}"
        } else {
            null
        }
        )
    // The brand name feeds the top badge only when it is non-blank.
    val bead = previewInfo.value?.brand?.displayName()?.takeUnless(String::isBlank)

    // Restarts whenever the key or live changes, and a change cancels a load already in flight;
    // when not live, nothing loads and the current state stays as it is.
    LaunchedEffect(item.objectKey, live) {
        if (!live) return@LaunchedEffect
        val loaded = PreviewCacheStore.load(item, oss)
        if (loaded != null) {
            previewInfo.value = loaded.preview
            bmp.value = loaded.thumbnail
            beadCount.intValue = loaded.beadCount
            error.value = false
        } else {
            // A failed load marks an error only when no thumbnail is held, so an already cached
            // image keeps showing.
            error.value = bmp.value == null
        }
    }

    // Shadow comes before clip so it is drawn outside the rounded outline; the later clip confines
    // the canvas and title bar to the 14 dp corners.
    Column(
        modifier = Modifier
            .width(cardWidth.dp)
            .height(cardHeight)
            .shadow(6.dp, RoundedCornerShape(14.dp), ambientColor = AppColors.shadow)
            .clip(RoundedCornerShape(14.dp))
            .border(1.dp, AppColors.border, RoundedCornerShape(14.dp))
            .clickable { onTap() },
    ) {
        // The image canvas; its height follows the item's aspect ratio and the
        // badge rows are drawn over it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(canvasHeight)
                .background(AppColors.canvas),
            contentAlignment = Alignment.TopStart,
        ) {
            // Drawn first so it shows through any transparent pixels of the preview.
            MosaicCheckerboardBackground(Modifier.fillMaxSize())
            // Branch order matters: a usable preview beats the error flag, and the spinner shows
            // only when neither applies.
            when {
                preview != null -> Image(
                    bitmap = preview,
                    contentDescription = shownTitle,
                    // Fit without filtering keeps the preview's pixels sharp.
                    modifier = Modifier
                        .width(cardWidth.dp)
                        .height(canvasHeight),
                    contentScale = ContentScale.Fit,
                    filterQuality = FilterQuality.None,
                )
                error.value -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(
                        text = "▦",
                        color = AppColors.placeholder.copy(alpha = 0.4f),
                        fontSize = 24.sp,
                    )
                }
                else -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = AppColors.accent,
                        strokeWidth = 2.dp,
                    )
                }
            }

            // This overlay fills the canvas; the weighted spacer between the rows pushes the
            // second row to the canvas bottom.
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    bead?.let {
                        PlazaTopBadge(null, 8.dp) { Text(it) }
                    }
                    // Takes up the rest of the row so the brand badge stays at the start.
                    Spacer(Modifier.weight(1f))
                }
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End),
                ) {
                    // The row's End arrangement packs these badges against the right edge, 6 dp
                    // apart.
                    shownSize?.let { size ->
                        PlazaBadge(null, 8.dp) { Text(size) }
                    }
                    // Shown only for a positive count, so the default of 0 adds no badge.
                    if (beadCount.intValue > 0) {
                        PlazaBadge(null, 8.dp) { Text(beadCount.intValue.toString()) }
                    }
                }
            }
        }
        // Its 34 dp height matches the 34 added to cardHeight; a long title is cut to one line
        // with an ellipsis.
        Text(
            text = shownTitle,
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp)
                .background(AppColors.titleBar)
                .padding(horizontal = 11.dp, vertical = 8.dp),
            color = AppColors.title,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** A small rounded label over the card's canvas (creator brand at the top). */
@Composable
fun PlazaTopBadge(icon: ImageVector?, cornerRadius: Dp, content: @Composable () -> Unit) {
    // Forwards every argument unchanged, so both badge kinds look the same.
    PlazaBadge(icon, cornerRadius, content)
}

/** A small rounded label over the card's canvas: optional icon, then the content text. */
@Composable
fun PlazaBadge(icon: ImageVector?, cornerRadius: Dp, content: @Composable () -> Unit) {
    // Clip comes before background so the translucent white fill takes the rounded corners.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(Color.White.copy(alpha = 0.86f))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        // The icon is decorative and has no content description; with a null icon the row holds
        // only the content.
        icon?.let { Icon(it, contentDescription = null, modifier = Modifier.size(10.dp), tint = AppColors.title) }
        // The content's Text inherits the title color, the 10 sp size and the semi-bold weight
        // without setting them itself.
        ProvideTextStyle(TextStyle(color = AppColors.title, fontSize = 10.sp, fontWeight = FontWeight.SemiBold)) {
            content()
        }
    }
}
