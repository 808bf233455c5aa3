/*
 * Springs a progress value from its current level to a target while easing two offsets back to
 * zero, and raises a visibility flag for the run's duration. launchAnimateProgress runs this as a
 * Job in the caller's scope, so the caller can cancel it.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private suspend fun animateProgress(
    visible: MutableState<Boolean>,
    progress: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    targetValue: MutableFloatState,
    selectedIndex: MutableIntState,
) {
    visible.value = true
    // All four start values are read once before animating, so each frame interpolates from a
    // fixed origin and not from values the callback has already written.
    val startProgress = progress.floatValue
    val startX = offsetX.floatValue
    val startY = offsetY.floatValue
    // The target is read only here, so changing targetValue during a run does not redirect that
    // run.
    val peakProgress = targetValue.floatValue
    try {
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = spring(dampingRatio = 0.82f, stiffness = 1500f),
        ) { value, _ ->
            progress.floatValue = startProgress + (peakProgress - startProgress) * value
            // For example, startX 200 at value 0.25 gives 150. The damping ratio below 1 lets the
            // spring overshoot 1, which briefly carries the offset past zero.
            offsetX.floatValue = startX * (1f - value)
            offsetY.floatValue = startY * (1f - value)
        }
    } finally {
        // This also runs on cancellation, so an interrupted run still ends with progress at the
        // peak, offsets at zero and the flag cleared.
        progress.floatValue = peakProgress
        offsetX.floatValue = 0f
        offsetY.floatValue = 0f
        visible.value = false
    }
    // Only cleared when the animation completed normally.
    selectedIndex.intValue = -1
}

/** Starts [animateProgress] in [scope]; the canvas's fit button (BeadCanvasAction) calls this. */
fun launchAnimateProgress(
    scope: CoroutineScope,
    visible: MutableState<Boolean>,
    progress: MutableFloatState,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    targetValue: MutableFloatState,
    selectedIndex: MutableIntState,
): Job = scope.launch { animateProgress(visible, progress, offsetX, offsetY, targetValue, selectedIndex) }
