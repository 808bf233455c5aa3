/*
 * Builds one light Material3 color scheme from ThemeColors and a composable that wraps content in
 * MaterialTheme with that scheme and the shared typography.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * onSurface reuses the onBackground color. Roles not listed here, such as error and the container
 * colors, keep the lightColorScheme defaults.
 */
public val lightColorScheme: ColorScheme =
    // 浅色 Material3 配色方案，沿用项目里的主色
    lightColorScheme(
        primary = ThemeColors.primary,
        onPrimary = Color.White,
        secondary = ThemeColors.secondary,
        onSecondary = Color.White,
        tertiary = ThemeColors.tertiary,
        background = ThemeColors.background,
        onBackground = ThemeColors.onBackground,
        surface = ThemeColors.surface,
        onSurface = ThemeColors.onBackground,
        surfaceVariant = ThemeColors.surfaceVariant,
        onSurfaceVariant = ThemeColors.onSurfaceVariant,
        outline = ThemeColors.outline,
    )

/**
 * The default argument reads the system dark-mode setting during composition, even though colour
 * selection ignores it.
 */
@Composable
public fun PerlerArtTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        // 始终使用浅色配色，darkTheme 不参与选择
        colorScheme = lightColorScheme,
        typography = TypographyDefaults.typography,
        content = { content() },
    )
}
