package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * Translates a single drag gesture on the slider into continuous [onValueChange] callbacks,
 * and reports the final value through [onValueChangeFinished] when it differs from the start.
 *
 * Values are snapped to multiples of the step from [scaleState] and clamped to the range.
 * When [fastDragState] is set, travel is also scaled across the track width (85% of the range
 * over the full width), and whichever moves further is used.
 */
internal suspend fun AwaitPointerEventScope.sliderDragGesture(
    hapticFeedback: HapticFeedback,
    valueState: State<Double>,
    draggingState: MutableState<Boolean>,
    doubleState: MutableDoubleState,
    onDragStart: State<() -> Unit>,
    rangeState: State<ClosedFloatingPointRange<Double>>,
    scaleState: State<Double>,
    pixelsState: State<Float>,
    fastDragState: State<Boolean>,
    onValueChange: State<(Double) -> Unit>,
    onValueChangeFinished: State<(Double) -> Unit>,
) {
    // Accepts a down that another handler already consumed, so the drag starts regardless of what
    // sits above the slider.
    val down = awaitFirstDown(requireUnconsumed = false)
    var currentValue = valueState.value
    draggingState.value = true
    doubleState.doubleValue = currentValue
    onDragStart.value()
    // Range, step, pixel scale and fast mode are read once, so changing them mid-drag doesn't move
    // the origin math.
    val activeRange = rangeState.value
    val originValue = currentValue
    val precision = scaleState.value
    val pixelsPerUnit = pixelsState.value
    val acceleratedTravel = fastDragState.value
    // At least 1 so a zero-width layout never divides by zero.
    val trackWidth = size.width.toFloat().coerceAtLeast(1f)
    val dragOriginX = down.position.x
    while (true) {
        val event = awaitPointerEvent()
        val pointer = event.changes.firstOrNull { it.id == down.id } ?: break
        if (pointer.changedToUpIgnoreConsumed()) break
        // Measured from the down point, not per event, so rounding never builds up drift.
        val deltaPx = pointer.position.x - dragOriginX
        // 30 px at 10 px per unit with step 0.5 gives 1.5.
        var rawDelta = (deltaPx / pixelsPerUnit).toDouble() * precision
        if (acceleratedTravel) {
            val fastDelta = (deltaPx / trackWidth).toDouble() *
                (activeRange.endInclusive - activeRange.start) * 0.85
            if (abs(fastDelta) > abs(rawDelta)) {
                rawDelta = fastDelta
            }
        }
        val unsnapped = originValue + rawDelta
        // With step 0.1 the value 3.14 becomes round(31.4) / 10 = 3.1.
        val snapped = if (precision >= 1.0) {
            round(unsnapped / precision) * precision
        } else {
            val inv = 1 / precision
            round(unsnapped * inv) / inv
        }
        val clamped = min(activeRange.endInclusive, max(activeRange.start, snapped))
        // The pointer is consumed only when the value moves a step, so each haptic tick pairs with
        // one callback.
        if (!isWithinStep(clamped, currentValue, precision)) {
            pointer.consume()
            doubleState.doubleValue = clamped
            onValueChange.value(clamped)
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            currentValue = clamped
        }
        // Ends once no pointer is pressed, even if this pointer's up was never seen.
        if (event.changes.none { it.pressed }) break
    }
    doubleState.doubleValue = currentValue
    // The finished callback fires only when the drag ends away from where it began.
    if (!isWithinStep(currentValue, originValue, precision)) {
        onValueChangeFinished.value(currentValue)
    }
    draggingState.value = false
}
