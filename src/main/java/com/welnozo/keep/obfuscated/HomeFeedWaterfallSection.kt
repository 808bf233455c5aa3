/*
 * Draws a decorative bead divider and a loading spinner for a home feed waterfall.
 * homeFeedBeadDivider builds one row: a fading bead cluster, a connector line, a capsule of seven
 * glossy chips, then a mirrored line and cluster. Each chip comes from homeFeedBeadChip, and the
 * clusters come from beadFadeCluster. homeFeedWaterfallLoading centres a progress indicator tinted
 * with the primary bead colour. All tints come from AppColors, and no state is kept beyond one
 * remembered list.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun beadConnectorLine(modifier: Modifier) {
    // The 48×1dp line fades from 0.05 alpha at both ends to 0.45 in the middle, so it blends into
    // the background on either side.
    val p = AppColors.beadLine
    Box(
        modifier
            .size(width = 48.dp, height = 1.dp)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        p.copy(alpha = 0.05f),
                        p.copy(alpha = 0.45f),
                        p.copy(alpha = 0.05f)
                    )
                )
            )
    )
}

/** 五颗渐变小珠：start 为 true 时由小到大、由淡到浓，否则相反。 */
@Composable
fun beadFadeCluster(start: Boolean, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = if (start) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This inner row groups the beads so the outer arrangement can push the whole group to the
        // start or end edge of the space it is given.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // tier runs 0 to 4, reversed when start is false, so size goes from 3.5dp to 5.1dp
            // (0.4 × 4 + 3.5) and alpha from 0.1 to 0.38.
            repeat(5) { i ->
                val tier = if (start) i.toDouble() else (4 - i).toDouble()
                val size = (0.4 * tier + 3.5).toFloat()
                val alpha = (tier * 0.07 + 0.1).toFloat()
                Box(
                    modifier = Modifier
                        .size(size.dp)
                        .clip(RoundedCornerShape(1.1.dp))
                        .background(Color(0xFFB8BEC8).copy(alpha = alpha))
                )
            }
        }
    }
}

@Composable
fun homeFeedBeadChip(color: Color, size: Dp, selected: Boolean) {
    // Corner radius scales with the chip; a 10dp chip gets 2.8dp corners.
    val pillCorner = size * 0.28f
    // The slot is a fixed size plus 2dp by size plus 4dp, and scale only affects drawing, so
    // selecting a chip never shifts its neighbours.
    Box(
        modifier = Modifier.size(size + 2.dp, size + 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Scale comes before shadow so the shadow grows with the chip, and shadow comes before
        // clip so the clip does not cut the shadow off.
        Box(
            modifier = Modifier
                .size(size)
                .scale(if (selected) 1.08f else 1f)
                .shadow(
                    elevation = if (selected) 5.dp else 3.dp,
                    shape = RoundedCornerShape(pillCorner),
                    ambientColor = color.copy(alpha = if (selected) 0.42f else 0.28f),
                    spotColor = color.copy(alpha = if (selected) 0.42f else 0.28f)
                )
                .clip(RoundedCornerShape(pillCorner))
                .background(Brush.linearGradient(listOf(color, color.copy(alpha = 0.82f))))
                .border(
                    0.9.dp,
                    Color.White.copy(alpha = 0.55f),
                    RoundedCornerShape(pillCorner)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // This is a gloss highlight placed at 12% and 10% of the size from the top-left
            // corner; a 10dp chip gets a 3.4dp square at offset (1.2dp, 1dp).
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = size * 0.12f, y = size * 0.10f)
                    .size(size * 0.34f)
                    .clip(RoundedCornerShape(size * 0.15f))
                    .background(Color.White.copy(alpha = 0.42f))
            )
        }
    }
}

@Composable
fun homeFeedBeadDivider(
    modifier: Modifier
) {
    // The colour and size pairs never change, so remember builds the list once per composition;
    // sizes vary between 9dp and 12dp to give an uneven string.
    val beads = remember {
        listOf(
            AppColors.beadPrimary to 9.dp,
            AppColors.beadSecondary to 10.dp,
            AppColors.beadTertiary to 12.dp,
            AppColors.beadQuaternary to 11.dp,
            AppColors.beadPrimary to 10.dp,
            AppColors.beadSecondary to 9.dp,
            AppColors.beadTertiary to 10.dp
        )
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both clusters take weight 1f, so they split the leftover width equally and the capsule
        // stays centred.
        beadFadeCluster(start = true, modifier = Modifier.weight(1f))

        beadConnectorLine(Modifier.padding(horizontal = 10.dp))

        // RoundedCornerShape(50) means 50 percent corners, which turns the row into a full capsule
        // whatever its width.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(Color.White.copy(alpha = 0.42f))
                .border(
                    1.dp,
                    Brush.horizontalGradient(
                        listOf(
                            AppColors.beadPrimary.copy(alpha = 0.22f),
                            AppColors.beadTertiary.copy(alpha = 0.18f),
                            AppColors.beadQuaternary.copy(alpha = 0.20f)
                        )
                    ),
                    RoundedCornerShape(50)
                )
                .padding(horizontal = 4.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 第三颗珠子为选中态
            beads.forEachIndexed { index, (color, size) ->
                homeFeedBeadChip(color = color, size = size, selected = index == 2)
            }
        }

        beadConnectorLine(Modifier.padding(horizontal = 10.dp))

        beadFadeCluster(start = false, modifier = Modifier.weight(1f))
    }
}

@Composable
fun homeFeedWaterfallLoading(modifier: Modifier = Modifier) {
    // The extra top padding of 24dp against 8dp at the bottom separates the spinner from the feed
    // items above it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.beadPrimary)
    }
}
