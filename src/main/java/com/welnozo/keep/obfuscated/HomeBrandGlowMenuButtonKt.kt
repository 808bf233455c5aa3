/*
 * Draws the home screen's brand menu pill: a tilted tag icon, the brand's display name above a
 * fixed hint line, and a right chevron, inside a rounded gradient box with a gradient border that
 * calls onClick when tapped. brandMenuTextStyle builds both text styles with font padding turned
 * off, so the two small lines keep to their stated line heights.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vnverr.fjfjaassew.R

/**
 * Minimum height of the text column: 14sp name line plus 1dp gap plus 11sp hint line comes to 26
 * at default font scale, matching this value.
 */
val MenuMinHeight = 26.dp

/**
 * 首页品牌菜单按钮：显示当前拼豆品牌与“切换拼豆品类”提示，点击时回调 onClick。
 */
@Composable
fun HomeBrandGlowMenuButton(
    brand: BeadBrand,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val shape = BentoCardShapes.pillShape

    // Background fades from one warm white at the top to another at the bottom.
    val backgroundBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFFCFA),
            Color(0xFFFFF6F2),
        ),
    )
    // Border color fades from the accent at 46% opacity through the soft accent at 34% to a third
    // fixed color at 18%; with no offsets given, linearGradient runs from top-left to
    // bottom-right.
    val borderBrush = Brush.linearGradient(
        colors = listOf(
            AppColors.accent.copy(alpha = 0.46f),
            AppColors.accentSoft.copy(alpha = 0.34f),
            Color(0xFFF28482).copy(alpha = 0.18f),
        ),
    )

    // The caller's modifier comes first. clip sits before background and clickable, so both the
    // fill and the ripple stay inside the 16dp corners. Padding comes last, so the padded area is
    // tappable too. widthIn keeps the pill at least 96dp wide for short brand names.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .widthIn(min = 96.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundBrush)
            .border(1.1.dp, borderBrush, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The tag icon is decorative and has no content description; the -45 degree rotation turns
        // it counter-clockwise.
        Icon(
            painter = painterResource(R.drawable.ic_home_tag),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp)
                .rotate(-45f),
            tint = AppColors.accent,
        )
        // When the column is taller than its two lines need, spacedBy with CenterVertically
        // centers the lines inside MenuMinHeight.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(min = 0.dp)
                .heightIn(min = MenuMinHeight),
            verticalArrangement = Arrangement.spacedBy(1.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // The brand name stays on one unwrapped line, and a name wider than the available
            // space is cut off rather than ellipsized.
            Text(
                text = brand.displayName(),
                style = brandMenuTextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = AppColors.textPrimary,
                    lineHeight = 14.sp,
                ),
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
            // The fixed hint line is smaller and lighter than the name.
            Text(
                text = "切换拼豆品类",
                style = brandMenuTextStyle(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Medium,
                    color = AppColors.textSecondary,
                    lineHeight = 11.sp,
                ),
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1,
            )
        }
        // The decorative chevron uses the secondary text color at 75% opacity.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = AppColors.textSecondary.copy(alpha = 0.75f),
        )
    }
}

/**
 * Returns a text style with platform font padding disabled, so the lineHeight values passed in set
 * the line height on their own.
 */
fun brandMenuTextStyle(
    fontSize: TextUnit,
    fontWeight: FontWeight,
    color: Color,
    lineHeight: TextUnit,
) = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    color = color,
    lineHeight = lineHeight,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)
