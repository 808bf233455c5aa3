package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders [project] in [style] for the realistic preview off the main thread. The spinner shows
 * while it runs and a new render starts upright; a render that yields nothing (an empty board)
 * leaves no pattern, so the sheet shows its fallback text, and a failure leaves its message.
 */
suspend fun PreviewLoader(
    project: PixelArtProject,
    context: Context,
    style: CanvasStyle,
    rotation: MutableFloatState,
    tilt: MutableFloatState,
    brightness: MutableFloatState,
    contrast: MutableFloatState,
    pattern: MutableState<BeadPattern?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
) {
    isLoading.value = true
    errorMessage.value = null
    var failure: String? = null
    val result = try {
        withContext(Dispatchers.Default) {
            SwatchRenderer(project, context, mutableStateOf(style)).invokeSuspend(Unit) as BeadPattern?
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        failure = e.message
        null
    }
    // Compose state is written on the main dispatcher, as SaveToAlbumTask does; immediate skips a
    // redispatch when the effect already resumed there.
    withContext(Dispatchers.Main.immediate) {
        errorMessage.value = failure
        pattern.value = result
        rotation.floatValue = 0f
        tilt.floatValue = 0f
        brightness.floatValue = 0f
        contrast.floatValue = 0f
        isLoading.value = false
    }
}
