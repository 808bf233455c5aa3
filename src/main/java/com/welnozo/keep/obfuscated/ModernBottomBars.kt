/*
 * Lays out the home screen's phone bottom bar and gives scrollable content the padding it needs to
 * stay clear of it. HomePhoneTabBar fixes the bar height from ModernBottomBars and splits the
 * width between one TabButton per AppState entry and a fixed-size new-action orb. It holds no
 * selection of its own and only reports taps through its callbacks. Each TabButton derives its
 * look purely from isSelected.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 首页底栏的尺寸，页签内容按这些值给底栏留出空间 */
object ModernBottomBars {
    /** 首页底栏高度（不含系统导航栏） */
    val TabBarHeight = 94.dp

    /** 底栏与导航栏之外额外留出的底部空间 */
    val TabBarExtraBottomClearance = 44.dp

    /**
     * HomePhoneTabBar reads its own local sidePadding of the same value, so changing only this
     * constant does not move the tabs.
     */
    val TabBarSidePadding = 20.dp

    private val TabBarNewActionGap = 16.dp

    /**
     * 首页可滚动内容的底部留白：[TabBarHeight] + 导航栏高度 + [sideInset]。
     */
    @Composable
    fun rememberTabBarBottomPadding(sideInset: Dp = TabBarExtraBottomClearance): Dp {
        // Reads the current navigation bar inset, so the result follows the device; for example
        // 94dp + a 24dp inset + the 44dp default clearance gives 162dp.
        val insets = WindowInsets.navigationBars.asPaddingValues()
        return TabBarHeight + insets.calculateBottomPadding() + sideInset
    }
}

/**
 * 首页底栏：固定高度 [TabBarHeight]。
 */
@Composable
internal fun HomePhoneTabBar(
    selection: AppState,
    onSelectionChange: (AppState) -> Unit,
    onNewActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The row is inset vertically by pillPadding, so each tab cell gets pillInnerHeight, which is
    // 54dp minus 2 × 6dp = 42dp.
    val pillHeight = 54.dp
    val pillPadding = 6.dp
    val pillSpacing = 4.dp
    val tabWidth = 76.dp
    val newActionSize = 58.dp
    val sidePadding = 20.dp
    val tabIconSize = 22.dp
    val tabMinHeight = 52.dp
    // 胶囊去掉上下内边距后的高度
    val pillInnerHeight = pillHeight - pillPadding * 2
    // BoxWithConstraints exposes maxWidth so the cell width follows the real bar width, and the
    // offscreen strategy renders the bar into its own layer before drawing it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(ModernBottomBars.TabBarHeight)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
    ) {
        val tabs = AppState.entries
        // 标签按钮平分新建按钮以外的宽度，且不超过 tabWidth
        val tabCellWidth =
            ((maxWidth - sidePadding * 2 - newActionSize - pillSpacing) / tabs.size).coerceAtMost(tabWidth)
        // The tab group and the orb are separated by pillSpacing and top-aligned within the 82dp
        // left after the vertical padding.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = sidePadding, vertical = pillPadding),
            horizontalArrangement = Arrangement.spacedBy(pillSpacing),
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the tabs all the width the orb and the spacing leave, and
            // SpaceEvenly spreads any surplus once the cells hit the cap.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = tabMinHeight),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A tap only reports its tab; the highlight moves once the caller passes the new
                // selection back in.
                tabs.forEach { tab ->
                    TabButton(
                        tab = tab,
                        isSelected = selection == tab,
                        cellW = tabCellWidth,
                        cellH = pillInnerHeight,
                        circleDiameter = tabIconSize,
                        onClick = { onSelectionChange(tab) },
                    )
                }
            }
            // Its fixed size is also subtracted in tabCellWidth, so changing newActionSize keeps
            // both in step.
            // 新建入口即表情实验室圆球按钮
            EmojiLabOrbButton(
                size = newActionSize.value,
                onClick = onNewActionClick,
                modifier = Modifier.size(newActionSize),
            )
        }
    }
}

/**
 * Draws one tab cell: an animated icon badge above a one-line label and an underline slot, with
 * the whole cell, at least cellH tall, as the tap target.
 */
@Composable
internal fun TabButton(
    tab: AppState,
    isSelected: Boolean,
    cellW: Dp,
    cellH: Dp,
    circleDiameter: Dp,
    onClick: () -> Unit,
) {
    // Selected icons spring to 1.06× scale and full opacity, unselected ones to 0.92× and 55%,
    // with the same stiffness so both move together.
    val iconScale by animateFloatAsState(
        targetValue = if (isSelected) 1.06f else 0.92f,
        animationSpec = spring(stiffness = 400f),
        label = "tabIconScale",
    )
    val iconAlpha by animateFloatAsState(
        targetValue = if (isSelected) 1f else 0.55f,
        animationSpec = spring(stiffness = 400f),
        label = "tabIconAlpha",
    )
    // clickable comes before padding, so the 3dp padding stays tappable; indication = null shows
    // no press ripple.
    Column(
        modifier = Modifier
            .width(cellW)
            .defaultMinSize(minHeight = cellH)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            )
            .padding(vertical = 3.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(circleDiameter)
                .graphicsLayer {
                    // Scaling inside graphicsLayer changes only drawing, not the measured size, so
                    // the label does not shift while the icon animates.
                    scaleX = iconScale
                    scaleY = iconScale
                    alpha = iconAlpha
                }
                .then(
                    if (isSelected) {
                        // Only the selected icon gets an accent-tinted shadow; clip = false leaves
                        // the badge content unclipped by the circle.
                        Modifier.shadow(
                            elevation = 6.dp,
                            shape = CircleShape,
                            clip = false,
                            ambientColor = AppColors.Accent.copy(alpha = 0.22f),
                            spotColor = AppColors.Accent.copy(alpha = 0.22f),
                        )
                    } else {
                        Modifier
                    },
                ),
            contentAlignment = Alignment.Center,
        ) {
            // 按标签位置绘制对应图标
            when (tab.ordinal) {
                // Icons are picked by ordinal, so reordering AppState changes which icon each tab
                // shows, and any ordinal above 3 leaves the badge empty.
                0 -> HomeTabIconBadge(circleDiameter)
                1 -> MaterialPlazaIconBadge(circleDiameter)
                2 -> InspirationColumnTabIconBadge(circleDiameter)
                3 -> MyArtworksTabIconBadge(circleDiameter)
            }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label is a single 9sp line that ellipsizes past cellW; includeFontPadding =
            // false keeps it at its 12sp line height.
            Text(
                text = tab.label,
                style = TextStyle(
                    fontSize = 9.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                    color = if (isSelected) AppColors.Accent else AppColors.TextPrimary.copy(alpha = 0.45f),
                    lineHeight = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // 选中指示条
            Box(
                modifier = Modifier
                    .width(20.dp)
                    .height(3.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The 20×3dp slot is always laid out, so selection never changes the cell height;
                // only the gradient bar appears.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(3.dp)
                            .clip(PillShapes.pillShape)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(AppColors.Accent, AppColors.AccentSecondary),
                                ),
                            ),
                    )
                }
            }
        }
    }
}
