package com.welnozo.keep.obfuscated

import androidx.compose.ui.unit.dp

/** Sizes and gaps of the import preview's controls. */
object SpacingDp {
    val IconSize = 14.dp
    val AvatarSize = 30.dp
    val DotSize = 9.dp
    val CardHeight = 26.dp
    val MinHeight = 6.dp
    // 2*2 + 26*3 = 4 + 78 = 82 dp: the direction pad's width.
    val ShadowOffset = 2.dp * 2 + CardHeight * 3
    val SmallGap = 12.dp
    val MediumGap = 10.dp
    val LargeGap = 6.dp
    val TinyGap = 5.dp
    val PanelWidth = 92.dp
    val PanelHeight = 48.dp
    val ControlCornerRadius = 10.dp
    val DividerGap = 12.dp
    val DeckBottomPadding = 14.dp
}
