/*
 * Lays out a floating bottom tab bar inside a BoxWithConstraints. It is a translucent pill-shaped
 * row of four tab buttons, split into two pairs by a fixed spacer, with a round button overlaid at
 * the top center. All sizes arrive as Float values and are treated as dp. invoke first derives a
 * per-tab width cap from the available width, then builds the row. Each tab's click handler wraps
 * the same onTabSelected with a distinct integer from 1 to 4.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * Holds the bar's measurements, the selected tab and the callbacks. invoke needs the
 * BoxWithConstraints scope to read maxWidth and to align the bar.
 */
class HomePhoneTabBarContent(
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val itemSpacing: Float,
    val spacerWidth: Float,
    val tabMaxWidthLimit: Float,
    val maxTabWidth: Float,
    val floatingContent: ViewModelActionLambda,
    val indicatorOffset: Float,
    val selectedTab: AppState,
    val tabIconSize: Float,
    val tabTextSize: Float,
    val onTabSelected: Callback2,
) {
    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        // The local shadows the property, hence this.maxTabWidth. verticalPadding is subtracted
        // twice because the row's padding applies to its left and right sides too. itemSpacing
        // counts four times because five row children give four gaps. Example: maxWidth 400,
        // horizontalPadding 16, verticalPadding 6, itemSpacing 8, spacerWidth 70 gives (400 - 32 -
        // 12 - 102) / 4 = 63.5dp, and the smallest of that, maxTabWidth and tabMaxWidthLimit wins.
        val maxTabWidth = minOf(
            tabMaxWidthLimit.dp,
            minOf(
                this.maxTabWidth.dp,
                (scope.maxWidth - horizontalPadding.dp * 2 - verticalPadding.dp * 2 - (itemSpacing.dp * 4 + spacerWidth.dp)) / 4,
            ),
        )
        // with(scope) is needed because align is an extension available only in the constraints
        // scope. It pins the bar to the bottom center, 6dp above the edge.
        Box(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding.dp, vertical = 0.dp)
                    .padding(bottom = 6.dp)
                    .align(Alignment.BottomCenter)
            },
        ) {
            // Order matters: the shadow comes before the clip and is unclipped, so it spreads
            // outside the pill. The two backgrounds stack, white at 35% over the surface color at
            // 72%. Padding comes last, so it insets the tabs inside the border.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(12.dp, shape = PillShapes.pillShape, clip = false, ambientColor = AppColors.shadowColor)
                    .clip(PillShapes.pillShape)
                    .background(AppColors.surfaceColor.copy(alpha = 0.72f))
                    .background(Color.White.copy(alpha = 0.35f))
                    .border(
                        width = 1.1.dp,
                        brush = Brush.linearGradient(
                            listOf(
                                Color.White.copy(alpha = 0.95f),
                                AppColors.accentColor.copy(alpha = 0.85f),
                                Color.White.copy(alpha = 0.70f),
                            ),
                        ),
                        shape = PillShapes.pillShape,
                    )
                    .padding(verticalPadding.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(itemSpacing.dp),
            ) {
                // remember keyed on onTabSelected rebuilds the wrapper only when the callback
                // itself changes, not on every recomposition.
                TabButton(
                    tab = AppState.HOME,
                    selected = selectedTab == AppState.HOME,
                    maxTabWidth = maxTabWidth,
                    iconSize = tabIconSize,
                    textSize = tabTextSize,
                    onTabSelected = remember(onTabSelected) { PickerCancelCallback(onTabSelected, 1) },
                )
                TabButton(
                    tab = AppState.MATERIAL,
                    selected = selectedTab == AppState.MATERIAL,
                    maxTabWidth = maxTabWidth,
                    iconSize = tabIconSize,
                    textSize = tabTextSize,
                    onTabSelected = remember(onTabSelected) { PickerCancelCallback(onTabSelected, 2) },
                )
                // When both tab pairs are equal width, this gap lands at the row's horizontal
                // center, which is where the floating button is aligned.
                Spacer(modifier = Modifier.width(spacerWidth.dp))
                TabButton(
                    tab = AppState.INSPIRATION,
                    selected = selectedTab == AppState.INSPIRATION,
                    maxTabWidth = maxTabWidth,
                    iconSize = tabIconSize,
                    textSize = tabTextSize,
                    onTabSelected = remember(onTabSelected) { PickerCancelCallback(onTabSelected, 3) },
                )
                TabButton(
                    tab = AppState.MY_ARTWORKS,
                    selected = selectedTab == AppState.MY_ARTWORKS,
                    maxTabWidth = maxTabWidth,
                    iconSize = tabIconSize,
                    textSize = tabTextSize,
                    onTabSelected = remember(onTabSelected) { PickerCancelCallback(onTabSelected, 4) },
                )
            }

            // Declared after the row and given zIndex 2, so it draws above the bar. The negative
            // offset lifts it by indicatorOffset above the bar's top edge.
            emojiLabOrbButton(
                62f,
                floatingContent,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = -indicatorOffset.dp)
                    .zIndex(2f)
                    .graphicsLayer(ScopeAction.clipDisablerAlt),
            )
        }
    }
}
