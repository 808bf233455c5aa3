/*
 * Draws the reset-tilt icon, dimming it to alpha 0.35 unless an image is present and either tilt
 * value is nonzero.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

@Composable
fun ResetTiltIconContent(originalImage: MutableState<BeadPattern?>, sliderValue: MutableFloatState, animatedValue: MutableFloatState) {
    // With an image set, a slider at 0 and an animated value of 0.2 give full tint. A null image
    // always gives the dimmed tint.
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = "重置倾斜",
        tint = if (originalImage.value != null && (sliderValue.floatValue != 0f || animatedValue.floatValue != 0f)) footerTintColor else footerTintColor.copy(alpha = 0.35f)
    )
}
