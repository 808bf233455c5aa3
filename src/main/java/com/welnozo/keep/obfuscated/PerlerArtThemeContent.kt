/*
 * Wraps composable content. Unless mode is 0, it provides the theme's bodyLarge style, with zero
 * letter spacing and no font padding, as the local text style.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

internal class PerlerArtThemeContent(private val content: @Composable () -> Unit, private val mode: Int) {
    @Composable
    fun Content() {
        // Only 0 passes the content through with the inherited style. Every other value, negatives
        // included, takes the styled branch.
        when (mode) {
            0 -> {
                content()
            }

            else -> {
                // Built from the theme's bodyLarge, so size, weight and other attributes still
                // follow the theme.
                val textStyle: TextStyle =
                    MaterialTheme.typography.bodyLarge.copy(
                        letterSpacing = 0.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )

                CompositionLocalProvider(
                    LocalTextStyle.provides(textStyle)
                ) {
                    content()
                }
            }
        }
    }
}
