/*
 * Builds the top hero area of the home screen in Jetpack Compose: a title block with a brand
 * button, a row of three feature pills, the actions that start a drawing, and a footer hint area.
 * HomeHeroSection is the entry point. It collects the artwork list from storage and uses whether
 * that list is empty, together with hideHint, to decide what the footer shows. The screen size
 * class switches the action area between a stacked column and a side-by-side row, and it also
 * adjusts several gaps. User actions leave only through the callback parameters, and the collected
 * list is the section's only state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Draws one capsule with an icon and a one-line label. wrapContentWidth lets the pill size itself
 * to its content, and a long label is cut off with an ellipsis instead of wrapping.
 */
@Composable
fun HeroPill(feature: HeroFeature, label: String, modifier: Modifier) {
    // The same shape is used for clip, background and border, so the 1dp outline follows the
    // clipped edge exactly.
    val shape = BentoCardShapes.pillShape
    
    Row(
        modifier = modifier
            .wrapContentWidth()
            .clip(shape)
            .background(AppColors.PillBackground)
            .border(1.dp, AppColors.PillBorder, shape)
            .padding(horizontal = SpacingTokens.SmallSpacing, vertical = SpacingTokens.TinySpacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(SpacingTokens.MicroSpacing)
    ) {
        // A null contentDescription makes accessibility services skip the icon, so the label text
        // beside it is what gets read.
        Icon(
            painter = painterResource(feature.icon),
            contentDescription = null,
            modifier = Modifier.size(SpacingTokens.MediumSpacing),
            tint = AppColors.TextMuted
        )
        // Setting includeFontPadding to false removes Android's extra font padding, so the pill's
        // height depends only on the line height and the vertical padding.
        Text(
            text = label,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = TextStyle(
                color = AppColors.TextMuted,
                fontSize = SpacingTokens.SmallTextSize,
                fontWeight = FontWeight.SemiBold,
                lineHeight = SpacingTokens.BodyTextSize,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

/**
 * Shows a tappable accent dot and link text. clickable comes before padding, so the touch area
 * also covers the 4dp vertical padding.
 */
@Composable
fun HomeHeroSavedArtworksHint(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        StatusDot(
            color = AppColors.Accent,
            modifier = Modifier.size(16.dp)
        )
        Text(
            text = "查看我的作品",
            style = TextStyle(
                color = AppColors.Accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}

@Composable
fun HomeHeroSection(brand: BeadBrand, storage: ArtworkStorage, onImportPhoto: (() -> Unit)?, onCreateEmptyCanvas: () -> Unit, onShowArtworks: () -> Unit, collaboration: (() -> Unit)?, onBrandClick: () -> Unit, hideHint: Boolean, screenSizeClass: ScreenSizeClass = ScreenSizeClass.Phone, onMaterialPlazaClick: (() -> Unit)? = null, onEmojiLabClick: (() -> Unit)? = null, modifier: Modifier = Modifier) {
    // Collection pauses while the lifecycle is below STARTED. Each new list triggers
    // recomposition, and only the footer logic below reads it.
    val artworksList by storage.artworksFlow.collectAsStateWithLifecycle()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title column all the width the brand button leaves free, and
            // the zero minimum width lets it shrink instead of pushing the button off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .widthIn(min = 0.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "PIXEL BEAD LAB",
                    color = AppColors.EyebrowText,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp
                )
                Text(
                    text = "拼豆艺术",
                    style = TextStyle(
                        brush = Brush.horizontalGradient(colors = listOf(AppColors.TitleGradientStart, Color(0xFF4A5568))),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = "把照片变成可拼的色号图纸",
                    color = AppColors.TextMuted,
                    fontSize = 13.sp
                )
            }
            // The top padding is 16dp for PadStacked and 22dp for any other size class, which
            // moves the button relative to the title text.
            HomeBrandGlowMenuButton(
                brand = brand,
                onClick = onBrandClick,
                modifier = Modifier
                    .padding(top = if (screenSizeClass == ScreenSizeClass.PadStacked) 16.dp else 22.dp)
                    .wrapContentWidth()
            )
        }
        
        Spacer(modifier = Modifier.height(18.dp))
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HeroPill(
                feature = HeroFeature.Palette,
                label = "多品牌色号",
                modifier = Modifier
            )
            HeroPill(
                feature = HeroFeature.Grid,
                label = "像素级网格",
                modifier = Modifier
            )
            HeroPill(
                feature = HeroFeature.SaveDoc,
                label = "作品自动存",
                modifier = Modifier
            )
        }
        
        Spacer(modifier = Modifier.height(if (screenSizeClass == ScreenSizeClass.PadStacked) 24.dp else 20.dp))
        
        val isPadStacked = screenSizeClass == ScreenSizeClass.PadStacked
        
        // On PadStacked, both tiles, the collaboration entry and the optional entries are stacked
        // in one column with 12dp gaps. Otherwise, the two tiles share a row and the collaboration
        // entry sits below it. The material plaza and emoji lab entries appear only in the stacked
        // branch.
        if (isPadStacked) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                HeroDualActionTile(
                    artworkSource = ArtworkSource.ImportPhoto,
                    title = "导入图片",
                    subtitle = "从相册开画",
                    onClick = { onImportPhoto?.invoke() }
                )
                HeroDualActionTile(
                    artworkSource = ArtworkSource.EmptyCanvas,
                    title = "空画布",
                    subtitle = "自定义尺寸开画",
                    onClick = onCreateEmptyCanvas
                )
                HeroCollaborationEntry(onClick = { collaboration?.invoke() })
                // Each of these entries is composed only when its callback is not null.
                onMaterialPlazaClick?.let {
                    HeroMaterialPlazaEntry(onClick = it)
                }
                onEmojiLabClick?.let {
                    HeroEmojiLabEntry(onClick = it)
                }
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both tiles use weight(1f), so they split the row evenly. For example, on a
                // 400dp-wide row, the 20dp padding on each side and the 12dp gap leave 348dp,
                // which gives each tile 174dp.
                HeroDualActionTile(
                    artworkSource = ArtworkSource.ImportPhoto,
                    title = "导入图片",
                    subtitle = "从相册开画",
                    onClick = { onImportPhoto?.invoke() },
                    modifier = Modifier.weight(1f)
                )
                HeroDualActionTile(
                    artworkSource = ArtworkSource.EmptyCanvas,
                    title = "空画布",
                    subtitle = "自定义尺寸开画",
                    onClick = onCreateEmptyCanvas,
                    modifier = Modifier.weight(1f)
                )
            }
            // The 20dp horizontal padding lines this entry up with the tile row above it, and the
            // 10dp top padding separates it from the tiles.
            HeroCollaborationEntry(
                onClick = { collaboration?.invoke() },
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 10.dp)
            )
        }
        
        Spacer(modifier = Modifier.height(if (screenSizeClass == ScreenSizeClass.PadStacked) 16.dp else 12.dp))
        
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The saved-artworks hint appears only when no artworks exist yet. With an empty list
            // and hideHint false, the hint is followed by the prompt text with 2dp top padding.
            // With a non-empty list, the prompt has no top padding.
            if (artworksList.isEmpty()) {
                HomeHeroSavedArtworksHint(onClick = onShowArtworks)
            }
            
            if (!hideHint) {
                Text(
                    text = "从下方精选任选开画",
                    modifier = Modifier.padding(top = if (artworksList.isEmpty()) 2.dp else 0.dp, bottom = 14.dp),
                    maxLines = 1,
                    style = TextStyle(
                        color = AppColors.TextMuted.copy(alpha = 0.85f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            } else {
                // When hideHint is true, this 14dp spacer keeps the same bottom gap the prompt
                // would have given. It appears only when artworks exist, so with an empty list the
                // saved-artworks hint is the last thing in the section.
                if (artworksList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(14.dp))
                }
            }
        }
    }
}
