/*
 * Draws a before/after comparison inside a BoxWithConstraints. The before and after composables
 * are stacked full size, and each is clipped by FractionRectShape at the same splitFraction with
 * opposite flags. A 34dp round handle with a full-height divider is placed at the split by
 * splitHandleOffset, and two corner badges sit on top. Pixel values come from the scope's
 * constraints and LocalDensity, and the split stays fixed for each instance.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CompareArrows
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Holds the split fraction, both pane composables and the start badge text. Call it as a function
 * with a BoxWithConstraintsScope.
 */
internal class BeforeAfterCompareContent(
    private val splitFraction: Float,
    private val beforeContent: @Composable () -> Unit,
    private val afterContent: @Composable () -> Unit,
    private val label: String,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val w = scope
        val density = LocalDensity.current
        // Width is floored at 1px so a zero-width constraint still gives a positive width. For
        // example, maxWidth 1000 with splitFraction 0.4 gives splitPx 400.
        val widthPx = w.constraints.maxWidth.toFloat().coerceAtLeast(1f)
        val heightPx = w.constraints.maxHeight.toFloat()
        val splitPx = widthPx * splitFraction
        // 17dp is half of the 34dp handle box below.
        val handleRadiusPx = with(density) { 17.dp.toPx() }
        val centerY = heightPx / 2f
        Box(Modifier.fillMaxSize()) {
            // Children draw in order: before, after, handle, then badges, so each later one paints
            // over the earlier ones.
            ImportBeforeAfterComparePane(
                Modifier.fillMaxSize().clip(FractionRectShape(splitFraction, false)),
                { beforeContent() },
            )
            ImportBeforeAfterComparePane(
                Modifier.fillMaxSize().clip(FractionRectShape(splitFraction, true)),
                { afterContent() },
            )
            Box(
                Modifier
                    .size(34.dp)
                    .offset {
                        // The offset lambda runs during placement and uses splitHandleOffset's
                        // result as the handle box's position.
                        splitHandleOffset(
                            splitPx = splitPx,
                            handleRadiusPx = handleRadiusPx,
                            centerY = centerY,
                        )
                    },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    Modifier
                        .width(2.dp)
                        .requiredHeight(w.maxHeight)
                        .shadow(elevation = 2.dp, spotColor = Color.Black.copy(alpha = 0.15f))
                        .background(Color.White.copy(alpha = 0.95f)),
                )
                Box(
                    Modifier
                        .size(34.dp)
                        .shadow(
                            8.dp,
                            CircleShape,
                            spotColor = Color.Black.copy(alpha = 0.14f),
                        )
                        .background(Color.White, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.CompareArrows,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.IconTint.copy(alpha = 0.72f),
                    )
                }
            }
            // The badges are inset 12dp from the top. SpaceBetween puts label at the start and the
            // fixed second badge at the end.
            Row(
                Modifier.fillMaxWidth().padding(12.dp).align(Alignment.TopStart),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                CompareBadge(label)
                CompareBadge("效果")
            }
        }
    }
}
