/*
 * Provides the slider used in bottom sheets, a Material3 slider fixed at 44dp high in the app's
 * orange and warm colours. One colour set drives both the slider and its track, while the thumb
 * gets a set of its own. The track is drawn with no stop indicator and no gap around the thumb.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/**
 * Used for the inactive track both when enabled and when disabled, so only the active part of the
 * track dims when the slider is disabled.
 */
val inactiveTrackColor = Color(0xFFF0EBE3)

/**
 * 底部面板使用的滑块：Material3 [Slider] 配合应用配色与自定义的 thumb 与 track，
 * 高度固定为 44dp。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AppSheetSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    steps: Int = 0,
    enabled: Boolean = true,
) {
    // The same remembered source is passed to the Slider and to the Thumb, so the thumb reacts to
    // presses and drags on this slider and the source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Tick colours are transparent, so a non-zero steps value snaps the value without showing step
    // dots.
    val colors = SliderDefaults.colors(
        thumbColor = Color.White,
        activeTrackColor = AppColors.primaryOrange,
        inactiveTrackColor = inactiveTrackColor,
        activeTickColor = Color.Transparent,
        inactiveTickColor = Color.Transparent,
        disabledThumbColor = Color.White.copy(alpha = 0.8f),
        disabledActiveTrackColor = AppColors.primaryOrange.copy(alpha = 0.4f),
        disabledInactiveTrackColor = inactiveTrackColor,
    )
    // The thumb lambda builds its own colours, so the thumb is painted warmBackground rather than
    // the white thumbColor above. The track lambda swaps activeTrackColor for
    // disabledActiveTrackColor when disabled because SliderTrackBlock does not pass enabled to
    // SliderDefaults.Track, which would otherwise draw the enabled colour.
    Slider(
        value = value,
        onValueChange = onValueChange,
        valueRange = valueRange,
        steps = steps,
        modifier = modifier.fillMaxWidth().height(44.dp),
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                thumbSize = DpSize(width = 16.dp, height = 16.dp),
                colors = SliderDefaults.colors(
                    thumbColor = AppColors.warmBackground,
                    activeTrackColor = AppColors.primaryOrange,
                    disabledThumbColor = AppColors.warmBackground,
                    disabledActiveTrackColor = AppColors.primaryOrange.copy(alpha = 0.8f),
                ),
            )
        },
        track = { state ->
            SliderTrackBlock(state = state, colors = if (enabled) colors else colors.copy(activeTrackColor = colors.disabledActiveTrackColor))
        },
    )
}

/** The track of [AppSheetSlider]: the Material3 track in the slider's colours, without the gap at the thumb. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SliderTrackBlock(state: SliderState, colors: SliderColors) {
    // Passing null for drawStopIndicator also removes the dot at the end of the track.
    SliderDefaults.Track(
        sliderState = state,
        colors = colors,
        drawStopIndicator = null,
        thumbTrackGapSize = 0.dp,
    )
}
