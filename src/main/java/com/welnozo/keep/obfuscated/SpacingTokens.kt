package com.welnozo.keep.obfuscated

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Spacing and text sizes of the home hero pills (the Kotlin form of SpacingTokens.java, whose
 * Dp constructor calls Java cannot make).
 */
object SpacingTokens {
    val SmallSpacing = 10.dp
    val TinySpacing = 8.dp
    val MicroSpacing = 5.dp
    val SmallTextSize = 10.sp
    val BodyTextSize = 12.sp
    val MediumSpacing = 10.dp
}
