/*
 * Draws the thumb of a Material 3 slider as a callable object. The constructor captures the
 * interaction source, so the thumb reflects the press and drag interactions emitted into it.
 * Invoke renders SliderDefaults.Thumb with a fixed size, shadow and colour.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 底部浮层滑块 Thumb：28dp 白色圆点，带 2dp 阴影。
 */
@OptIn(ExperimentalMaterial3Api::class)
class AppSheetSliderThumb(private val interactionSource: MutableInteractionSource) {
    @Composable
    operator fun invoke(sliderState: SliderState) {
        // Size comes before shadow, so the circular shadow is drawn on the 28dp bounds.
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            modifier = Modifier
                .size(28.dp)
                .shadow(2.dp, CircleShape),
            colors = SliderDefaults.colors(
                thumbColor = Color.White
            )
        )
    }
}
