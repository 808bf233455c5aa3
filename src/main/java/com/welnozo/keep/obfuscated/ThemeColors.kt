package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color

/**
 * Material3 配色方案与部分面板用到的主题色，与 [AppColors] 同一色系。
 */
object ThemeColors {
    val primary = AppColors.accent
    val secondary = AppColors.secondary
    val tertiary = AppColors.tertiary
    val background = Color(0xFFFAF7F2)
    val onBackground = AppColors.textPrimary
    val surface = AppColors.surface
    val surfaceVariant = AppColors.surfaceMuted
    val onSurfaceVariant = AppColors.textSecondary
    val outline = AppColors.outline
    val cardBorder = AppColors.cardBorder
    val highlight = AppColors.highlight

    val gradientStart = AppColors.accent
    val gradientEnd = AppColors.accentSecondary

    val textPrimary = AppColors.textPrimary
    val textColor = AppColors.textPrimary
    val cardTitle = AppColors.titleText
    val sheetTitle = AppColors.titleText
    val textSecondary = AppColors.textSecondary
    val secondaryText = AppColors.textSecondary
    val labelColor = AppColors.textSecondary
    val hintText = AppColors.textMuted
    val iconColor = AppColors.iconTint
}
