/*
 * Lays out a tab screen as a full-size Box that stacks an optional backdrop, the hub content and a
 * header. The header stays pinned at the top and draws over the content. The content gets its top
 * padding from a separate sum of the status bar space and Dimens spacings. The header and the
 * screen both work out the status bar space with the same fallback rule. The presentation flag is
 * passed on to renderHubContent as enabled.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun InspirationColumnTabHeader(
    topInset: Boolean,
    modifier: Modifier,
) {
    // With topInset, a reported inset of 0.dp falls back to 44.dp so the header still sits below
    // the status bar area; without topInset no space is reserved.
    val statusBarTopPadding = if (topInset) {
        val inset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        if (inset > 0.dp) inset else 44.dp
    } else {
        0.dp
    }

    // Worked example: a 24.dp inset with topInset gives a top padding of 24 + 6 = 30.dp; without
    // topInset it is 0 + 12 = 12.dp.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .padding(
                top = statusBarTopPadding + if (topInset) 6.dp else 12.dp,
                bottom = 8.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            InspirationColumnTabIconBadge(32.dp)
            Text(
                text = "创意",
                color = AppColors.accentDeep,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = "创意模板专题 · 点卡片一键开画",
            color = AppColors.accentDeep.copy(alpha = 0.78f),
            fontSize = 12.sp,
            lineHeight = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
fun InspirationColumnTabScreen(
    navigation: (String) -> Unit,
    modifier: Modifier,
    topInset: Boolean,
    presentation: Boolean,
) {
    // 内容顶部留白，让内容避开叠在上方的专题头
    val spacingXxs = Dimens.spacingXxs
    val spacingSmall = Dimens.spacingSmall
    val spacingXl = Dimens.spacingXl
    val spacingMedium = Dimens.spacingMedium
    val spacingLg = Dimens.spacingLg
    val spacingMedium2 = Dimens.spacingMedium2
    val spacingHairline = Dimens.spacingHairline
    // Repeats the header's inset fallback; if either copy changes alone, the content offset and
    // the header position no longer move together.
    val statusBarTopForHeaderY = if (topInset) {
        val inset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        if (inset > 0.dp) inset else 44.dp
    } else {
        0.dp
    }
    // The gap picked by topInset plays the role of the header's 6.dp or 12.dp choice, and fixed
    // Dimens spacings are added after it, so changing the header's layout means revisiting this
    // sum.
    val tabBarTopPadding = statusBarTopForHeaderY +
        (if (topInset) spacingXxs else spacingSmall) +
        spacingXl + spacingMedium + spacingLg + spacingMedium2 + spacingHairline

    val tabBarBottomPadding = ModernBottomBars.rememberTabBarBottomPadding(sideInset = ModernBottomBars.TabBarSidePadding)
    val tabBarModel = rememberColumnPageCatalogViewModel()

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The backdrop is the first child, so it draws beneath everything, and it appears only
        // when topInset is true.
        if (topInset) {
            HomeBackdrop(modifier = Modifier.fillMaxSize())
        }
        renderHubContent(
            nav = navigation,
            topPadding = tabBarTopPadding,
            bottomPadding = tabBarBottomPadding,
            enabled = presentation,
            modifier = Modifier.fillMaxSize(),
            vm = tabBarModel,
        )
        // Declared last and given zIndex 10f so it stays above the hub content, which is laid out
        // beneath it across the full size.
        InspirationColumnTabHeader(
            topInset = topInset,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .zIndex(10f),
        )
    }
}
