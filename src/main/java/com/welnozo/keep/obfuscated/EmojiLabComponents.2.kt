/*
 * Draws a round gradient orb button whose center holds a scaled badge icon. EmojiLabOrbButton
 * sizes the badge to 68% of the orb. EmojiLabTabIconBadge turns that size into a unit of size / 48
 * and passes the unit to EmojiLabFusionGrid and BadgePlusMark. The grid's four FusionPixel squares
 * and gaps are all multiples of that unit. Because every inner dimension comes from this one unit,
 * the badge scales in proportion to any size the caller picks.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun EmojiLabFusionGrid(unit: Float) {
    Row(
        horizontalArrangement = Arrangement.spacedBy((2.5f * unit).dp),
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy((2.5f * unit).dp),
            horizontalAlignment = Alignment.Start,
        ) {
            FusionPixel(size = (6.5f * unit).dp, cornerRadius = (1.5f * unit).dp, color = Base3.orbPrimary)
            FusionPixel(size = (6.5f * unit).dp, cornerRadius = (1.5f * unit).dp, color = Base3.orbSecondary)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy((2.5f * unit).dp),
            horizontalAlignment = Alignment.Start,
        ) {
            FusionPixel(size = (6.5f * unit).dp, cornerRadius = (1.5f * unit).dp, color = Base3.orbTertiary)
            FusionPixel(size = (6.5f * unit).dp, cornerRadius = (1.5f * unit).dp, color = Base3.orbQuaternary)
        }
    }
}

@Composable
internal fun EmojiLabOrbButton(size: Float, onClick: () -> Unit, modifier: Modifier) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, a tap shows no press effect.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(72.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The shadow comes before clip and has clip = false, so it is drawn outside the circle
        // instead of being cut off by it.
        Box(
            modifier = Modifier
                .size(size.dp)
                .shadow(
                    elevation = 10.dp,
                    shape = CircleShape,
                    clip = false,
                    ambientColor = Base3.orbPrimary.copy(alpha = 0.32f),
                )
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFF8F6B),
                            Base3.orbPrimary,
                            Color(0xFFC49AE8),
                        ),
                    ),
                )
                .border(2.dp, Color.White.copy(alpha = 0.6f), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            EmojiLabTabIconBadge(size = (0.68f * size).dp)
        }
    }
}

@Composable
fun EmojiLabTabIconBadge(size: Dp) {
    // All inner sizes scale relative to a 48dp design.
    val unit = size.value / 48f
    Box(
        modifier = Modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // The shadow radius matches the clip radius, so the shadow follows the
        // clipped corners.
        Box(
            modifier = Modifier
                .size((36 * unit).dp)
                .shadow(
                    elevation = (3 * unit).dp,
                    shape = RoundedCornerShape((11 * unit).dp),
                    clip = false,
                    ambientColor = Color.Black.copy(alpha = 0.06f),
                )
                .clip(RoundedCornerShape((11 * unit).dp))
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            EmojiLabFusionGrid(unit = unit)
        }
        // The offset moves the plus badge's center 13 units right and up. With its 14-unit size it
        // reaches 13 + 7 = 20 units out, which is past the card's 18-unit half width but inside
        // the outer box's 24-unit half.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = (13 * unit).dp, y = (-13 * unit).dp)
                .size((14 * unit).dp)
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFC49AE8),
                            Color(0xFF9B8AFB),
                        ),
                    ),
                )
                .border((1.2f * unit).dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Receives a plain Float scale rather than a Dp, unlike the other sizes here.
            BadgePlusMark(size = 0.72f * unit)
        }
    }
}

@Composable
fun FusionPixel(color: Color, size: Dp, cornerRadius: Dp) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(RoundedCornerShape(cornerRadius))
            .background(color),
    )
}
