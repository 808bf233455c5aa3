/*
 * Installs a pointer-input loop that hands each gesture, together with haptic feedback and the
 * shared press, rotation, glow, border, offset, scale, alpha and color states, to
 * handleBrandGlowGesture. Only pressProgress and rotationAngle arrive as writable holders; the
 * rest are read-only views.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

private suspend fun PointerInputScope.brandGlowGesture(
    hapticFeedback: HapticFeedback,
    isPressed: State<Boolean>,
    pressProgress: MutableState<Float>,
    rotationAngle: MutableDoubleState,
    glowAngle: State<Float>,
    borderBrush: State<Brush>,
    glowOffset: State<Offset>,
    contentScale: State<Float>,
    contentAlpha: State<Float>,
    frameAlpha: State<Float>,
    glowColor: State<Color>,
) {
    // awaitEachGesture reruns the block for every new gesture and waits until all pointers are up
    // before starting again, so two gestures are never handled at the same time.
    awaitEachGesture {
        handleBrandGlowGesture(
            hapticFeedback,
            isPressed,
            pressProgress,
            rotationAngle,
            glowAngle,
            borderBrush,
            glowOffset,
            contentScale,
            contentAlpha,
            frameAlpha,
            glowColor,
        )
    }
}
