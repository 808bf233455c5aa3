/*
 * Draws a home-screen section header as a column with two rows of content. The first row holds a
 * thin vertical gradient bar next to a two-line heading: a small tag line in the accent color
 * above a larger bold title. Below that row, the caller's title appears as a one-line caption,
 * indented so it lines up with the heading text. The caller's modifier applies only to the outer
 * column.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * These are the bar's gradient colors, listed from top to bottom.
 */
private val gradientStartColor = Color(0xFFD96652)
private val gradientEndColor = Color(0xFFF0A878)

@Composable
fun HomeSectionTitleRow(
    title: String,
    modifier: Modifier,
) {
    // A vertical gradient spreads over the full height of whatever it paints, so here it runs from
    // the top of the tag line to the bottom of the title.
    val brush =
        Brush.verticalGradient(
            colors =
                listOf(
                    gradientStartColor,
                    gradientEndColor,
                ),
        )
    val pillShape = BentoCardShapes.pillShape
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Measuring the row at its minimum intrinsic height gives it the height of the two-line
        // heading. The bar's fillMaxHeight then stretches to exactly that height instead of
        // meeting an unbounded constraint.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The bar is 5dp wide with 3dp rounded corners. Its height comes entirely from the
            // row's intrinsic height.
            Box(
                modifier =
                    Modifier
                        .width(5.dp)
                        .fillMaxHeight()
                        .background(
                            brush,
                            RoundedCornerShape(3.dp),
                        ),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Turning off font padding makes the 12sp line height the real line box. This
                // keeps the small tag flush with the top of the bar, and the 5dp spacing to the
                // title below stays exact.
                Text(
                    text = "CURATED",
                    style =
                        TextStyle(
                            color = AppColors.accentColor,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 1.6.sp,
                            lineHeight = 12.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                )
                // This title uses the same no-padding style as the tag line, so the two lines are
                // separated only by the 5dp column spacing.
                Text(
                    text = "精选素材",
                    style =
                        TextStyle(
                            color = AppColors.titleColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.sp,
                            lineHeight = 26.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                )
            }
        }
        // The 17dp start padding is the 5dp bar width plus the 12dp row spacing, so the caption
        // starts where the heading text starts. A long title is limited to a single line.
        Text(
            text = title,
            modifier = Modifier.padding(start = 17.dp),
            style =
                TextStyle(
                    color = AppColors.subtitleColor,
                    fontSize = 13.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 18.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            maxLines = 1,
        )
    }
}
