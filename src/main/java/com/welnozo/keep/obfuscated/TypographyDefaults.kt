package com.welnozo.keep.obfuscated

import androidx.compose.material3.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object TypographyDefaults {
    // Every style drops the extra font padding above and below the text.
    private val sharedTextStyle = PlatformTextStyle(includeFontPadding = false)

    /** Only these five styles are set; the others keep the Material3 defaults. */
    @JvmField
    val typography = Typography(
        headlineMedium = TextStyle(
            color = AppColors.primaryText,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            platformStyle = sharedTextStyle,
        ),
        titleMedium = TextStyle(
            color = AppColors.primaryText,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            platformStyle = sharedTextStyle,
        ),
        bodyMedium = TextStyle(
            color = AppColors.secondaryText,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            platformStyle = sharedTextStyle,
        ),
        bodyLarge = TextStyle(
            color = AppColors.secondaryText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            platformStyle = sharedTextStyle,
        ),
        labelSmall = TextStyle(
            color = AppColors.primaryText,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default,
            letterSpacing = 0.sp,
            platformStyle = sharedTextStyle,
        ),
    )
}
