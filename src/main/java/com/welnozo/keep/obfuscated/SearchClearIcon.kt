/*
 * Draws a small close icon in the secondary text colour with alpha set to 0.65. It has no click
 * handling of its own, so whatever places it must handle taps.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 清除图标
 */
@Composable
fun SearchClearIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "清除",
        modifier = Modifier.size(18.dp),
        tint = AppColors.textSecondary.copy(alpha = 0.65f)
    )
}
