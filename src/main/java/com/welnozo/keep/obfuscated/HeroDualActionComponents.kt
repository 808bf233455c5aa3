/*
 * Builds four full-width clickable entry cards in Compose, plus a small step chip and a
 * shadow-colour helper; each card hands taps straight to its onClick lambda and holds no state
 * besides a remembered MutableInteractionSource. HeroCollaborationEntry and HeroDualActionTile
 * read that source's pressed state to scale the whole surface to 0.98 and pass a null indication,
 * so the scale is their only press feedback. HeroDualActionTile and getShadowColor switch on
 * ArtworkSource to pick the fill, border, shadow colour and icon badge for each case.
 * HeroCollaborationEntry draws one CollaborationStepChip per step in its step list, with chevrons
 * between them.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vnverr.fjfjaassew.R

/**
 * Draws one pill-shaped step marker; the selected flag switches background, border, icon tint and
 * text colour together between the secondary accent and the neutral chip colours, so a selected
 * chip reads as a single highlighted unit.
 */
@Composable
fun CollaborationStepChip(icon: Int, label: String, selected: Boolean) {
    // Modifier order matters here: clip comes before background so the fill takes the pill
    // outline, the border is drawn on the same pill shape, and padding is applied last so it
    // insets the content without shrinking the coloured area.
    Row(
        modifier =
            Modifier
                .wrapContentWidth()
                .clip(BentoCardShapes.pillShape)
                .background(
                    if (selected) AppColors.secondary
                        .copy(alpha = 0.1f) else
                        AppColors.chipBackground,
                ).border(
                    0.8.dp,
                    if (selected) AppColors.secondary.copy(alpha = 0.22f) else AppColors.chipBorder,
                    BentoCardShapes.pillShape,
                ).padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is treated as decoration (null contentDescription) because the label text
        // beside it carries the meaning.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(9.dp),
            tint = if (selected) AppColors.secondary else AppColors.textSecondary.copy(alpha = 0.9f),
        )
        // includeFontPadding is turned off and lineHeight is pinned to 12sp so the 10sp text does
        // not add extra vertical space and the chip stays compact next to the 9dp icon.
        Text(
            text = label,
            style =
                TextStyle(
                    color = if (selected) AppColors.secondary else AppColors.textSecondary.copy(alpha = 0.9f),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
        )
    }
}

/**
 * Renders the collaboration card: a header row with badge, title, tag and chevron, then a row of
 * step chips, all inside one clickable surface whose tap area covers the entire card.
 */
@Composable
fun HeroCollaborationEntry(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Remembered so the same source survives recomposition; it is passed to clickable below, which
    // feeds it the press events that collectIsPressedAsState observes.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a finger is down and false on release or cancel, which triggers
    // recomposition and the scale change in graphicsLayer.
    val pressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(22.dp)
    // Each step is an icon resource, a label and a selected flag; only the first step is marked
    // selected, so exactly one chip is highlighted in the current list.
    val steps =
        listOf(
            Triple(R.drawable.ic_step_plus_circle, "开房", true),
            Triple(R.drawable.ic_step_wifi, "发现", false),
            Triple(R.drawable.ic_step_paintbrush, "同拼", false),
        )

    // graphicsLayer sits before clip and background so the press scale applies to the clipped
    // card, its gradient and its border together; indication = null disables the ripple, leaving
    // the scale as the visible press response.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Shrinks the card slightly while it is pressed
                    val scale = if (pressed) 0.98f else 1f
                    scaleX = scale
                    scaleY = scale
                }.clip(shape)
                .background(
                    Brush.linearGradient(
                        listOf(
                            Color(0xFFF4FAFF),
                            Color(0xFFF6FBF8),
                            Color.White,
                        ),
                    ),
                ).drawBehind {}
                .border(
                    1.1.dp,
                    Brush.linearGradient(
                        listOf(
                            AppColors.secondary.copy(0.38f),
                            AppColors.secondaryVariant.copy(0.28f),
                            AppColors.primary.copy(0.14f),
                        ),
                    ),
                    shape,
                ).clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ).padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Header row: badge on the left, the weighted text column in the middle, and the round
        // chevron button pinned to the right end.
        Row(
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // wrapContentSize with unbounded = true lets the badge measure at its own size even if
            // the row's constraints are smaller, centring it in whatever space the Box gets.
            Box(modifier = Modifier.wrapContentSize(Alignment.Center, unbounded = true)) {
                CollaborationForestBadge()
            }
            // weight(1f) gives this column all width left after the badge and the 33dp chevron
            // circle, which keeps the chevron at the card's right edge regardless of text length.
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "一起拼豆",
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        color = AppColors.textPrimary,
                    )
                    // Small pill tag next to the title: a 6dp dot and a short label, both tinted
                    // with secondaryVariant over a 0.12-alpha fill of the same colour.
                    Row(
                        modifier =
                            Modifier
                                .clip(BentoCardShapes.pillShape)
                                .background(
                                    AppColors.secondaryVariant
                                        .copy(0.12f),
                                ).padding(horizontal = 8.dp, vertical = 4.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .size(6.dp)
                                    .clip(BentoCardShapes.pillShape)
                                    .background(AppColors.secondaryVariant),
                        )
                        Text(
                            "局域网",
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            color = AppColors.secondaryVariant,
                        )
                    }
                }
                // Fixed 6dp gap between the title row and the subtitle line below it.
                Spacer(Modifier.height(6.dp))
                // maxLines = 1 with Ellipsis truncates the subtitle at the weighted column's width
                // instead of letting it wrap and push the card taller.
                Text(
                    "同一 Wi‑Fi 下多人同步编辑画布",
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    color = AppColors.textSecondary,
                    lineHeight = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Circular 33dp button-like target that only shows a chevron; it has no click handler
            // of its own, so taps on it reach the card's clickable.
            Box(
                modifier =
                    Modifier
                        .size(33.dp)
                        .clip(CircleShape)
                        .background(
                            AppColors.secondary
                                .copy(0.1f),
                        ),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_right),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = AppColors.secondary.copy(0.85f),
                )
            }
        }
        // Step row: chips and chevron separators laid out left to right with 8dp spacing between
        // every child, separators included.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each Triple is unpacked in order as icon, label and selected for
            // CollaborationStepChip.
            steps.forEachIndexed { index, item ->
                CollaborationStepChip(item.first, item.second, item.third)
                // Adds a chevron only after non-final steps: with three steps, indices 0 and 1 get
                // one each and index 2 (lastIndex) gets none, giving two separators.
                if (index < steps.lastIndex) {
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right),
                        contentDescription = null,
                        modifier = Modifier.size(8.dp),
                        tint = AppColors.textSecondary.copy(0.35f),
                    )
                }
            }
        }
    }
}

/**
 * Draws one action tile whose fill, border, shadow and icon badge all depend on artworkSource;
 * title and subtitle are drawn as given in a single line each.
 */
@Composable
fun HeroDualActionTile(
    artworkSource: ArtworkSource,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same pressed-state pattern as the collaboration card: the source goes to clickable and its
    // pressed state drives the scale in graphicsLayer.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(20.dp)
    // shadow is placed before clip so the elevation shadow is drawn outside the rounded outline
    // instead of being cut off; both ambient and spot shadows use the same tinted colour from
    // getShadowColor.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Shrinks the tile slightly while it is pressed
                    val scale = if (pressed) 0.98f else 1f
                    scaleX = scale
                    scaleY = scale
                }.shadow(
                    elevation = 14.dp,
                    shape = shape,
                    ambientColor = getShadowColor(artworkSource),
                    spotColor = getShadowColor(artworkSource),
                ).clip(shape)
                .background(
                    Brush.verticalGradient(
                        when (artworkSource) {
                            // Each when over ArtworkSource in this tile lists EmptyCanvas and
                            // ImportPhoto with no else branch, so a new ArtworkSource case needs a
                            // branch in every one of them.
                            ArtworkSource.EmptyCanvas ->
                                listOf(
                                    Color(0xFFFFFEF8),
                                    Color(0xFFFFF9F0),
                                )

                            ArtworkSource.ImportPhoto ->
                                listOf(
                                    Color(0xFFF8FFF9),
                                    Color(0xFFF2FBF4),
                                )
                        },
                    ),
                ).border(
                    1.1.dp,
                    Brush.linearGradient(
                        when (artworkSource) {
                            // Border gradient for the empty-canvas tile: primaryVariant fading
                            // through a fixed colour to primary, each at a lower alpha toward the
                            // end.
                            ArtworkSource.EmptyCanvas ->
                                listOf(
                                    AppColors.primaryVariant.copy(0.5f),
                                    Color(0xFFFB8500).copy(0.3f),
                                    AppColors.primary.copy(0.18f),
                                )

                            ArtworkSource.ImportPhoto ->
                                listOf(
                                    AppColors.secondaryVariant.copy(0.46f),
                                    AppColors.secondary
                                        .copy(0.28f),
                                    Color(0xFF52B788)
                                        .copy(0.18f),
                                )
                        },
                    ),
                    shape,
                ).clickable(interactionSource, null, onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Picks the leading icon badge for the tile; this is the only per-source content, while
        // title and subtitle come from the caller.
        when (artworkSource) {
            ArtworkSource.EmptyCanvas -> EmptyCanvasIconBadge()
            ArtworkSource.ImportPhoto -> HeroImportPhotoIconBadge()
        }
        // weight(1f) lets the text column take the width left after the badge; maxLines = 1 keeps
        // each line on a single row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary, maxLines = 1)
            Text(subtitle, fontSize = 11.sp, fontWeight = FontWeight.Medium, color = AppColors.textSecondary, maxLines = 1)
        }
    }
}

/**
 * Renders the emoji lab banner: a fixed-width cluster of two gradient dots, a plus sign and a
 * badge, then a three-line text column, then a trailing sparkle glyph.
 */
@Composable
fun HeroEmojiLabEntry(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Unlike the other cards, this one takes the pill outline for its shadow, clip and border,
    // giving fully rounded ends.
    val shape = BentoCardShapes.pillShape
    // clickable is called without an interactionSource or indication, so this banner gets the
    // default press indication and no scale effect.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(
                    16.dp,
                    shape,
                    ambientColor = AppColors.primary.copy(alpha = 0.35f),
                ).clip(shape)
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF8F6B),
                            AppColors.primary,
                            Color(0xFFC49AE8),
                        ),
                    ),
                ).border(1.dp, Color.White.copy(alpha = 0.35f), shape)
                .clickable(onClick = onClick)
                .padding(start = 12.dp, top = 14.dp, end = 16.dp, bottom = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The cluster has a fixed 132dp width; its children are smaller than that, so with
        // spacedBy they sit at the start and the spare width stays empty, keeping the text
        // column's left edge at a fixed offset.
        Row(
            modifier = Modifier.width(132.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Two 24dp circles, one filled with the primary pair and one with the secondary pair,
            // each outlined in semi-transparent white so they stand out on the gradient
            // background.
            listOf(
                listOf(AppColors.primary, AppColors.primaryVariant),
                listOf(AppColors.secondary, AppColors.secondaryVariant),
            ).forEach { gradient ->
                Box(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .background(Brush.linearGradient(gradient))
                            .border(1.2.dp, Color.White.copy(alpha = 0.55f), CircleShape),
                )
            }
            // The plus sign sits between the two colour circles and the badge, suggesting the two
            // inputs combine into the badge's result.
            Text(
                text = "+",
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
            )
            // Translucent white 28dp circle that frames the 22dp EmojiLabTabIconBadge, leaving a
            // 3dp ring on each side.
            Box(
                modifier =
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(Color.White.copy(alpha = 0.22f)),
                contentAlignment = Alignment.Center,
            ) {
                EmojiLabTabIconBadge(size = 22.dp)
            }
        }
        // weight(1f) gives this column the width between the fixed cluster and the trailing
        // sparkle, plus a 4dp extra inset from the cluster.
        Column(
            modifier = Modifier.weight(1f).padding(start = 4.dp),
        ) {
            Text(
                text = "EMOJI LAB",
                color = Color.White.copy(alpha = 0.72f),
                fontSize = 9.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 1.6.sp,
            )
            Text(
                text = "表情实验室",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = "选两个表情，合成专属图案",
                color = Color.White.copy(alpha = 0.82f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
        // The trailing glyph has no weight, so it keeps its natural width at the right end of the
        // banner.
        Text(
            text = "✨",
            color = Color.White.copy(alpha = 0.9f),
            fontSize = 18.sp,
        )
    }
}

/**
 * Renders the material plaza card: a 48dp badge, then a title with a small pill tag and a one-line
 * subtitle, all in one clickable surface with the default press indication.
 */
@Composable
fun HeroMaterialPlazaEntry(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The pill shape is used only for the small tag beside the title, not for the card itself.
    val shape = BentoCardShapes.pillShape
    // The card outline; shadow, clip and border all use it so the three stay aligned on the same
    // 20dp corners.
    val shapeInner = RoundedCornerShape(20.dp)
    // Same ordering as the other cards: shadow before clip so it is not cut off, clip before
    // background, then border, clickable, and padding last so the whole card area stays tappable.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(12.dp, shapeInner, ambientColor = AppColors.primary.copy(alpha = 0.1f))
                .clip(shapeInner)
                .background(Brush.horizontalGradient(listOf(Color(0xFFFFFBFC), Color(0xFFFFF5F8))))
                .border(
                    1.dp,
                    Brush.linearGradient(listOf(AppColors.primary.copy(alpha = 0.35f), AppColors.secondary.copy(alpha = 0.2f))),
                    shapeInner,
                ).clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed leading badge; the weighted column beside it takes the remaining width.
        MaterialPlazaIconBadge(size = 48.dp)
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "素材广场",
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // The tag is a Text whose modifier clips, fills and pads it, so background and
                // padding wrap just the label and not the whole row.
                Text(
                    text = "云端",
                    modifier =
                        Modifier
                            .clip(shape)
                            .background(AppColors.primary.copy(alpha = 0.12f))
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                    color = AppColors.primary,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // maxLines = 1 keeps this subtitle on one line; without an overflow setting the line
            // is cut off rather than ellipsized.
            Text(
                text = "瀑布流逛图 · 点一下就能开画",
                color = AppColors.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shared by HeroDualActionTile for both ambient and spot shadow colours; returns the tile's accent
 * colour at low alpha, 0.14 for EmptyCanvas from primaryVariant.
 */
fun getShadowColor(artworkSource: ArtworkSource): Color =
    when (artworkSource) {
        ArtworkSource.EmptyCanvas ->
            AppColors.primaryVariant.copy(
                0.14f,
            )

        // ImportPhoto uses secondaryVariant at 0.12 alpha, slightly fainter than the EmptyCanvas
        // shadow, matching the green-leaning border of that tile.
        ArtworkSource.ImportPhoto -> AppColors.secondaryVariant.copy(0.12f)
    }
