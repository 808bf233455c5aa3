/*
 * Renders a featured-pattern section as a bento grid of eight slots: one large tile and two
 * stacked small tiles in the top row, a wide banner tile below, and four circular tiles at the
 * bottom. HomeFeaturedSection collects the view model's state, starts a load when it enters
 * composition, and picks between the grid and an error card, giving either one a width and a
 * height from bentoGridHeight. Each cell draws a muted placeholder when its slot is null, and it
 * becomes tappable only when it has an item and the grid is enabled. Taps go through
 * invokeCellAction, which turns the slot index into an item id before calling the caller's
 * callback.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel

/**
 * Circular slot for indices 4..7. Its width comes from the caller's modifier (a row weight) and
 * its height from the height argument, so it is round only while the two match. The grid arranges
 * that by giving both the value (width - 30dp) / 4.
 */
@Composable
fun BentoCircleCell(
    item: HomePatternPreview?,
    height: Dp,
    action: () -> Unit,
    enabled: Boolean,
    modifier: Modifier,
) {
    // A null item leaves the cell inert even when enabled, so a tap never reaches invokeCellAction
    // for a slot with nothing to open.
    val clickable = item != null && enabled

    Box(
        modifier = modifier
            .height(height)
            .clip(CircleShape)
            .background(AppColors.surfaceMuted)
            .border(1.dp, AppColors.outline.copy(alpha = 0.55f), CircleShape)
            .then(if (clickable) Modifier.clickable { action.invoke() } else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        // Box children stack in order, so the thumbnail is drawn first and the white ring and the
        // faint accent ring sit on top of it. Without an item, only the muted disc and its outer
        // border show.
        if (item != null) {
            HomePatternThumbnailLayer(
                preview = item,
                canHydrateThumbnail = true,
                modifier = Modifier
                    .size(height)
                    .clip(CircleShape),
            )
            Box(
                Modifier
                    .size(height)
                    .border(2.dp, Color.White.copy(alpha = 0.75f), CircleShape),
            )
            Box(
                Modifier
                    .size(height)
                    .border(1.dp, AppColors.accent.copy(alpha = 0.18f), CircleShape),
            )
        }
    }
}

/**
 * Top-left tile for slot 0. Its width is what the grid has left after the small column and the
 * 12dp gap. Its height is the full top-row height, which equals two small cells plus their 12dp
 * gap.
 */
@Composable
fun BentoLargeCell(
    item: HomePatternPreview?,
    width: Dp,
    height: Dp,
    action: () -> Unit,
    enabled: Boolean,
) {
    val shape = RoundedCornerShape(26.dp)
    val clickable = item != null && enabled

    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(shape)
            .background(AppColors.surfaceMuted)
            .border(1.dp, AppColors.outline.copy(alpha = 0.55f), shape)
            .then(if (clickable) Modifier.clickable { action.invoke() } else Modifier),
    ) {
        if (item != null) {
            HomePatternThumbnailLayer(
                preview = item,
                canHydrateThumbnail = true,
                modifier = Modifier.fillMaxSize(),
            )
            // Shading overlay above the thumbnail, drawn before the badge so the label sits on top
            // of it.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = 0.5f)),
                            startY = 0.5f,
                        ),
                    ),
            )
            // Fixed badge anchored at bottom-start. The outer 14dp padding insets it from the tile
            // edge before the clip and the accent fill are applied. The inner padding is the space
            // inside the pill.
            Text(
                text = "今日推荐",
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(14.dp)
                    .clip(BentoCardShapes.pillShape)
                    .background(AppColors.accent)
                    .padding(horizontal = 10.dp, vertical = 5.dp),
            )
            // Last child, so this inner white outline is drawn over the thumbnail, the shading and
            // the badge alike.
            Box(
                Modifier
                    .fillMaxSize()
                    .border(1.dp, Color.White.copy(alpha = 0.65f), shape),
            )
        }
    }
}

/**
 * Square tile for slots 1 and 2. The grid passes accentEnd = true for the upper tile and false for
 * the lower one, so their bubbles sit on opposite corners. The 12dp offset pushes each bubble past
 * the tile edge, and the parent's clip(shape) cuts off the part outside the rounded tile.
 */
@Composable
fun BentoSmallCell(
    item: HomePatternPreview?,
    size: Dp,
    accentEnd: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
) {
    val shape = RoundedCornerShape(18.dp)
    val clickable = item != null && enabled

    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .background(AppColors.surfaceMuted)
            .border(1.dp, AppColors.outline.copy(alpha = 0.55f), shape)
            .then(if (clickable) Modifier.clickable { onClick() } else Modifier),
    ) {
        if (item != null) {
            HomePatternThumbnailLayer(
                preview = item,
                canHydrateThumbnail = true,
                modifier = Modifier.fillMaxSize(),
            )
            // Decorative bubble peeking out of the top-end or bottom-start corner
            Box(
                Modifier
                    .size(36.dp)
                    .align(if (accentEnd) Alignment.TopEnd else Alignment.BottomStart)
                    .offset(
                        x = if (accentEnd) 12.dp else (-12).dp,
                        y = if (accentEnd) (-12).dp else 12.dp,
                    )
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.2f)),
            )
            Box(
                Modifier
                    .fillMaxSize()
                    .border(1.dp, Color.White.copy(alpha = 0.6f), shape),
            )
        }
    }
}

/**
 * Full-width banner for slot 3 with a fixed 88dp height and a 120dp thumbnail strip.
 * bentoGridHeight adds the same 88dp, so changing it here means changing it there too.
 */
@Composable
fun BentoWideCell(
    item: HomePatternPreview?,
    width: Dp,
    action: () -> Unit,
    enabled: Boolean,
) {
    val shape = RoundedCornerShape(20.dp)
    val height = 88.dp
    val accentWidth = 120.dp

    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(shape),
    ) {
        // A missing item shows a skeleton row of the same width, height, strip width and shape in
        // place of the content row, so the layout does not shift when the item arrives.
        if (item == null) {
            BentoWideSkeletonRow(width, height, accentWidth, shape)
        } else {
            // Only enabled is checked here, because this branch runs only with a non-null item.
            Row(
                modifier = Modifier
                    .width(width)
                    .height(height)
                    .clip(shape)
                    .background(AppColors.surface)
                    .border(1.dp, AppColors.outline, shape)
                    .then(if (enabled) Modifier.clickable { action.invoke() } else Modifier),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HomePatternThumbnailLayer(
                    preview = item,
                    modifier = Modifier
                        .width(accentWidth)
                        .fillMaxHeight(),
                    canHydrateThumbnail = true,
                    isSelected = true,
                )
                Column(
                    Modifier.padding(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        text = "快速试手",
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = "左右分栏 · 一图即开",
                        color = AppColors.textSecondary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}

/**
 * Placeholder for the wide cell: a muted block stands in for the thumbnail and two grey bars for
 * the title and subtitle lines. It uses the exact dimensions the real row is given.
 */
@Composable
fun BentoWideSkeletonRow(
    width: Dp,
    height: Dp,
    accentWidth: Dp,
    shape: RoundedCornerShape,
) {
    Row(
        modifier = Modifier
            .width(width)
            .height(height)
            .clip(shape)
            .background(AppColors.surface)
            .border(1.dp, AppColors.outline.copy(alpha = 0.55f), shape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .width(accentWidth)
                .fillMaxHeight()
                .background(AppColors.surfaceMuted),
        )
        Column(Modifier.padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Box(
                Modifier
                    .width(72.dp)
                    .height(14.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.outline.copy(alpha = 0.45f)),
            )
            Box(
                Modifier
                    .width(108.dp)
                    .height(11.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.outline.copy(alpha = 0.3f)),
            )
        }
        Spacer(Modifier.weight(1f))
    }
}

/**
 * Draws the section title, then either a disabled grid, the error card or the live grid. The
 * choice comes from ConfigUtils.isConfigured(), state.didFinishLoad, state.errorMessage, and
 * whether any slot is filled. A non-null maxWidth replaces the measured width.
 */
@Composable
fun HomeFeaturedSection(
    artworks: (String) -> Unit,
    modifier: Modifier,
    model: HomeFeaturedPatternsViewModel = viewModel(),
    topPadding: Dp = 10.dp,
    minWidth: Dp? = null,
    maxWidth: Dp? = null,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // keeps its last value while the screen is in the background.
    val state by model.listStateFlow.collectAsStateWithLifecycle()
    // The eight bento slots, null while a slot is empty.
    val slotPreviews = state.slotPreviews.map { it as HomePatternPreview? }

    // Keyed on Unit, so the load runs once each time the section enters composition. A later
    // recomposition or a different model does not restart it. A finished load is kept.
    LaunchedEffect(Unit) {
        model.refresh(false)
    }

    // The failure title needs all four conditions at once. A result with even one filled slot
    // keeps the normal prompt, even when errorMessage is set.
    val sectionSubtitle = when {
        ConfigUtils.isConfigured() &&
            state.errorMessage != null &&
            slotPreviews.none { it != null } &&
            state.didFinishLoad -> "加载失败，请重试"

        else -> "点图即开画"
    }

    // Since isConfigured() is already required on the first line, the bracketed clause reduces to
    // model.pageKeys().isEmpty(). The error card therefore replaces the grid only when the failure
    // title applies and the model also reports no page keys.
    val showRetry = ConfigUtils.isConfigured() &&
        state.didFinishLoad &&
        slotPreviews.none { it != null } &&
        state.errorMessage != null &&
        (!ConfigUtils.isConfigured() || model.pageKeys().isEmpty())

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HomeSectionTitleRow(
            title = sectionSubtitle,
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        if (!ConfigUtils.isConfigured()) {
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 18.dp),
            ) {
                // Without the store the grid shows its empty slots and takes no taps. Without a
                // fixed width it takes the box width less 40dp.
                val gridWidth = maxWidth ?: (this.maxWidth - 40.dp).coerceAtLeast(0.dp)
                HomeFeaturedBentoGrid(
                    items = slotPreviews,
                    onItemClick = {},
                    containerWidth = gridWidth,
                    modifier = Modifier.width(gridWidth).height(bentoGridHeight(gridWidth, minWidth)),
                    enabled = false,
                )
            }
            // Column's content lambda is inline, so this return leaves HomeFeaturedSection itself,
            // and the configured layout below is never emitted.
            return
        }
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 18.dp),
        ) {
            // Both branches take the same size, so switching between them keeps the layout stable.
            // A null maxWidth means the box's own width; minWidth only feeds the height.
            val gridWidth = maxWidth ?: this.maxWidth
            // Both children share this one sized modifier. For example, a 400dp box with no hint
            // gives 400dp by 464.5dp to whichever child is shown.
            val sized = Modifier.width(gridWidth).height(bentoGridHeight(gridWidth, minWidth))
            if (showRetry) {
                // Retry calls refresh(true), where the entry load calls refresh(false). A null
                // message falls back to a fixed text.
                FeaturedErrorCard(
                    message = state.errorMessage ?: "加载失败，请稍后重试",
                    onRetry = { model.refresh(true) },
                    modifier = sized,
                )
            } else {
                HomeFeaturedBentoGrid(
                    items = slotPreviews,
                    onItemClick = artworks,
                    containerWidth = gridWidth,
                    modifier = sized,
                )
            }
        }
    }
}

/**
 * Centered column with an icon glyph, the message and a retry button. The caller's modifier comes
 * first, so the caller sets the size, and the clip, fill, border and 24dp inner padding apply
 * inside that box.
 */
@Composable
fun FeaturedErrorCard(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(22.dp)
    Column(
        modifier = modifier
            .clip(shape)
            .background(AppColors.surfaceMuted)
            .border(1.dp, AppColors.outline, shape)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "📶",
            fontSize = 32.sp,
        )
        Text(
            text = message,
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        )
        val retry = onRetry
        TextButton(onClick = retry) {
            Text("重试")
        }
    }
}

/**
 * Lays out slots by index: 0 is large, 1 and 2 are the stacked small tiles, 3 is wide, and 4..7
 * are circles. getOrNull returns null for indices past the end of a shorter list, so those cells
 * show their empty look. Each lambda captures this composition's items and looks up its index only
 * when tapped.
 */
@Composable
fun HomeFeaturedBentoGrid(
    items: List<HomePatternPreview?>,
    onItemClick: (String) -> Unit,
    containerWidth: Dp,
    modifier: Modifier,
    enabled: Boolean = true,
) {
    // Example with a 400dp container: small = 124dp, topHeight = 124 * 2 + 12 = 260dp, circleSize
    // = 370 / 4 = 92.5dp, largeWidth = 400 - 124 - 12 = 264dp.
    val small = computeCellSize(containerWidth)
    val topHeight = small * 2f + 12.dp
    // The 30dp covers the three 10dp gaps between the four weighted circles, so each circle is as
    // wide as circleSize is tall.
    val circleSize = ((containerWidth - 30.dp) / 4f).coerceAtLeast(0.dp)
    // Clamped at zero so a container narrower than small + 12dp gives an empty width rather than a
    // negative one.
    val largeWidth = (containerWidth - small - 12.dp).coerceAtLeast(0.dp)

    Column(
        modifier = modifier.width(containerWidth),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(topHeight),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            BentoLargeCell(
                item = items.getOrNull(0),
                width = largeWidth,
                height = topHeight,
                action = { invokeCellAction(0, onItemClick, items) },
                enabled = enabled,
            )
            Column(
                Modifier.width(small),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                BentoSmallCell(
                    item = items.getOrNull(1),
                    size = small,
                    accentEnd = true,
                    onClick = { invokeCellAction(1, onItemClick, items) },
                    enabled = enabled,
                )
                BentoSmallCell(
                    item = items.getOrNull(2),
                    size = small,
                    accentEnd = false,
                    onClick = { invokeCellAction(2, onItemClick, items) },
                    enabled = enabled,
                )
            }
        }
        BentoWideCell(
            item = items.getOrNull(3),
            width = containerWidth,
            action = { invokeCellAction(3, onItemClick, items) },
            enabled = enabled,
        )
        Row(
            Modifier
                .fillMaxWidth()
                .height(circleSize),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A for loop makes a fresh i on each pass, so each lambda keeps its own slot index i +
            // 4.
            for (i in 0 until 4) {
                BentoCircleCell(
                    item = items.getOrNull(i + 4),
                    height = circleSize,
                    action = { invokeCellAction(i + 4, onItemClick, items) },
                    enabled = enabled,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

// Side length of the small cells; grows with the width above 520dp, clamped to 124..156dp
fun computeCellSize(totalWidth: Dp): Dp {
    // At or below 520dp the size is fixed. Above that, 19% of the width only exceeds 124dp from
    // about 653dp (124 / 0.19). So 600dp still gives 124dp (114 is raised), 800dp gives 152dp, and
    // 1000dp gives 190dp, which is clamped to 156dp.
    if (totalWidth <= 520.dp) return 124.dp
    val scaled = totalWidth * 0.19f
    return scaled.coerceIn(124.dp, 156.dp)
}

// Total height of the bento grid; on wide layouts with a height hint the top row stretches to fill it
fun bentoGridHeight(totalWidth: Dp, featuredHintHeight: Dp?): Dp {
    val small = computeCellSize(totalWidth)
    // The stretched branch needs both a hint and a width over 520dp. Otherwise the height follows
    // the grid's own cell sizes.
    if (featuredHintHeight != null && totalWidth > 520.dp) {
        val circle = ((totalWidth - 30.dp) / 4f).coerceAtLeast(0.dp)
        // Worked case, width 800dp with hint 700dp: circle = 770 / 4 = 192.5. rawTop = 700 - 36 -
        // 88 - 12 - 192.5 = 383.5, half of that is 191.75, which is clamped to 180. The result is
        // 360 + 24 + 88 + 12 + 192.5 = 676.5dp.
        val rawTop = featuredHintHeight -
            12.dp - 12.dp - 88.dp - 12.dp - circle - 12.dp
        val topRowHeight = (rawTop / 2f).coerceIn(124.dp, 180.dp)
        return topRowHeight * 2f + 12.dp + 12.dp + 88.dp + 12.dp + circle
    }
    // Mirrors the grid's own sum: the top row (two small cells plus 12dp), the grid column's two
    // 12dp gaps, the 88dp wide cell and the circle row. For 400dp this is 248 + 12 + 12 + 88 + 12
    // + 92.5 = 464.5dp.
    return small * 2f + 12.dp + 12.dp + 88.dp + 12.dp +
        ((totalWidth - 30.dp) / 4f).coerceAtLeast(0.dp)
}

/**
 * Maps a slot index to the caller's id callback. An index past the end of the list, or an empty
 * slot, returns without calling action, so a tap on a placeholder does nothing.
 */
fun invokeCellAction(index: Int, action: (String) -> Unit, items: List<HomePatternPreview?>) {
    val item = items.getOrNull(index) ?: return
    action.invoke(item.id)
}
