/*
 * Draws a small monospace caption inside a Box, in the app's label colour at slightly reduced
 * opacity.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxScope.FrostedPlateLabel(
    text: String,
) {
    // The padding sits on the Text itself, and the BoxScope receiver only limits where it can be
    // called, since no Box alignment is applied here.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = AppColors.labelText.copy(alpha = 0.88f),
        fontSize = 10.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamily.Monospace,
    )
}
