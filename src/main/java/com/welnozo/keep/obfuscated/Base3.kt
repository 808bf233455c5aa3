/*
 * Fixed ARGB constants for the expression lab's orb and badge pixels.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color

/** 表情实验室圆球与徽标的四个像素色 */
object Base3 {
    val orbPrimary = Color(0xFFF2709C)
    val orbSecondary = Color(0xFFFFB86B)
    val orbTertiary = Color(0xFF7FD1AE)
    val orbQuaternary = Color(0xFF8FB8FF)
}
