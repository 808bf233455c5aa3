package com.welnozo.keep.obfuscated

import androidx.compose.ui.unit.dp

/**
 * Spacing steps of the tab headers. The inspiration tab adds them up to the height of its overlaid
 * header (InspirationColumnTabHeader): top gap with or without the status-bar inset, the 32dp
 * badge row, the 8dp row gap, the 16dp subtitle line, the 8dp bottom padding and a hairline.
 */
object Dimens {
    val spacingHairline = 1.dp
    val spacingXxs = 6.dp
    val spacingMedium = 8.dp
    val spacingMedium2 = 8.dp
    val spacingSmall = 12.dp
    val spacingLg = 16.dp
    val spacingXl = 32.dp
}
