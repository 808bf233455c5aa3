package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Straighten
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.CenterFocusStrong
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.roundToLong

/** One figure of the import preview's metrics row: an icon and its text. */
class MetricItem(val icon: @Composable () -> Unit, val text: String)

@Composable
private fun PreviewIcon(imageVector: ImageVector) {
    Icon(imageVector, contentDescription = null, modifier = Modifier.size(14.dp), tint = AppColors.textSecondary)
}

/** The import preview's small icons and labels. */
object ImportPreviewIcons {
    val gridIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.GridOn) }
    val beadCountIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.Circle) }
    val colorCountIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.Palette) }
    val longSideIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.Straighten) }
    val upIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.KeyboardArrowUp) }
    val downIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.KeyboardArrowDown) }
    val leftIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.KeyboardArrowLeft) }
    val rightIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.KeyboardArrowRight) }
    val centerIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.CenterFocusStrong) }
    val sideIcon: @Composable () -> Unit = { PreviewIcon(Icons.Filled.Refresh) }
    val cancelLabel: @Composable RowScope.() -> Unit = { Text("取消", color = AppColors.textSecondary, fontSize = 15.sp) }
}

/** While the divider is not dragged it follows the caller's fraction. */
internal fun syncDragPosition(fraction: Float, displayFraction: Float, dragging: MutableState<Boolean>, dragFraction: MutableFloatState) {
    if (!dragging.value) dragFraction.floatValue = fraction
}

/** Drags the divider: the fraction moves with the finger across the pane's width and is reported as it moves. */
internal suspend fun PointerInputScope.detectHorizontalDrag(
    onFractionChange: State<(Float) -> Unit>,
    fraction: State<Float>,
    dragging: MutableState<Boolean>,
    startFraction: MutableFloatState,
    dragOffset: MutableFloatState,
    dragFraction: MutableFloatState,
) {
    detectHorizontalDragGestures(
        onDragStart = {
            dragging.value = true
            startFraction.floatValue = fraction.value
            dragOffset.floatValue = 0f
        },
        onDragEnd = { dragging.value = false },
        onDragCancel = { dragging.value = false },
    ) { _, delta ->
        dragOffset.floatValue += delta
        dragFraction.floatValue = (startFraction.floatValue + dragOffset.floatValue / size.width.coerceAtLeast(1)).coerceIn(0f, 1f)
        onFractionChange.value(dragFraction.floatValue)
    }
}

/** The "before" pane left of the divider, the "after" pane right of it, and the label on the left. */
@Composable
internal fun BoxWithConstraintsScope.BeforeAfterCompareContent(
    displayFraction: Float,
    afterContent: @Composable () -> Unit,
    beforeContent: @Composable () -> Unit,
    label: String,
) {
    val paneWidth = maxWidth
    val dividerX = paneWidth * displayFraction
    Box(Modifier.fillMaxSize()) { afterContent() }
    Box(Modifier.width(dividerX).fillMaxHeight().clipToBounds()) {
        Box(Modifier.width(paneWidth).fillMaxHeight()) { beforeContent() }
    }
    Box(Modifier.offset(x = dividerX - 1.dp).width(2.dp).fillMaxHeight().background(Color.White))
    Box(Modifier.padding(8.dp)) { CompareBadge(label) }
}

/** A spinner over the "after" pane while a new preview is made. */
@Composable
internal fun BoxWithConstraintsScope.AfterPaneUpdatingContent(progress: Float) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.size(24.dp))
    }
}

/** While not dragging, the control shows the caller's value. */
internal fun DoubleStateSync(value: Double, dragging: MutableState<Boolean>, dragValue: MutableDoubleState) {
    if (!dragging.value) dragValue.doubleValue = value
}

/**
 * The drag control's track: a step arrow on each side and the value between them. Dragging across
 * [length] pixels moves the value over the whole range, in whole steps.
 */
@Composable
internal fun BoxWithConstraintsScope.DragControlContent(
    fraction: Float,
    step: State<Double>,
    dragValue: MutableDoubleState,
    range: State<ClosedFloatingPointRange<Double>>,
    haptics: HapticFeedback,
    onValueChangeFinished: State<(Double) -> Unit>,
    currentDragValue: State<Double>,
    dragging: MutableState<Boolean>,
    onDragStart: State<() -> Unit>,
    length: State<Float>,
    enabled: State<Boolean>,
    onValueChange: State<(Double) -> Unit>,
    onStep: (Double) -> Unit,
) {
    Box(Modifier.fillMaxHeight().width(maxWidth * fraction).background(AppColors.accent.copy(alpha = 0.12f)))
    Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
        DragControlStepArrow(-step.value, dragValue.doubleValue, range.value, step.value, onStep)
        Box(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .pointerInputDrag(enabled, dragging, dragValue, range, step, length, haptics, onDragStart, onValueChange, onValueChangeFinished),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                formatTwoDecimalPlaces(currentDragValue.value),
                color = AppColors.textPrimary,
                fontSize = (if (step.value >= 1.0) 14 else 12).sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace,
                maxLines = 1,
            )
        }
        DragControlStepArrow(step.value, dragValue.doubleValue, range.value, step.value, onStep)
    }
}

private fun Modifier.pointerInputDrag(
    enabled: State<Boolean>,
    dragging: MutableState<Boolean>,
    dragValue: MutableDoubleState,
    range: State<ClosedFloatingPointRange<Double>>,
    step: State<Double>,
    length: State<Float>,
    haptics: HapticFeedback,
    onDragStart: State<() -> Unit>,
    onValueChange: State<(Double) -> Unit>,
    onValueChangeFinished: State<(Double) -> Unit>,
): Modifier = this.pointerInput(Unit) {
        var start = 0.0
        var offset = 0f
        detectHorizontalDragGestures(
            onDragStart = {
                if (enabled.value) {
                    dragging.value = true
                    start = dragValue.doubleValue
                    offset = 0f
                    onDragStart.value()
                }
            },
            onDragEnd = {
                if (dragging.value) {
                    dragging.value = false
                    onValueChangeFinished.value(dragValue.doubleValue)
                }
            },
            onDragCancel = { dragging.value = false },
        ) { _, delta ->
            if (!dragging.value) return@detectHorizontalDragGestures
            offset += delta
            val span = range.value.endInclusive - range.value.start
            val raw = start + offset / length.value.coerceAtLeast(1f) * span
            val snapped = ((raw / step.value).roundToLong() * step.value).coerceIn(range.value.start, range.value.endInclusive)
            if (snapped != dragValue.doubleValue) {
                dragValue.doubleValue = snapped
                haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                onValueChange.value(snapped)
            }
        }
}

/** Two decimals for fractional values, none for whole ones: 1.5 gives "1.50", 48 gives "48". */
fun formatTwoDecimalPlaces(value: Number): String {
    val number = value.toDouble()
    return if (value is Int || value is Long) number.toLong().toString() else String.format(Locale.US, "%.2f", number)
}

/** A slider for one import setting with its value shown above it. */
@Composable
internal fun NumericSliderValueField(
    displayValue: String,
    sliderValue: Float,
    onSliderChange: (Float) -> Unit,
    range: ClosedFloatingPointRange<Float>,
) {
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(displayValue, color = AppColors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
        Slider(value = sliderValue.coerceIn(range), onValueChange = onSliderChange, valueRange = range)
    }
}

/** The bead-pattern cell side (the zoom, in pixels) with the grid it gives. */
@Composable
internal fun BeadGridSizeBar(gridW: Int, gridH: Int, zoom: Float, viewModel: ImportPreviewViewModel) {
    val maxZoom = viewModel.computeGridMetrics().second.coerceAtLeast(2f)
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        ImportPreviewDragControl(
            value = zoom.toDouble(),
            range = 1.0..maxZoom.toDouble(),
            step = 1.0,
            length = 240f,
            enabled = true,
            onStep = { viewModel.updateZoom(it.toFloat()) },
            onValueChange = { viewModel.updateZoom(it.toFloat()) },
            onDragStart = {},
            onValueChangeFinished = { viewModel.updateZoom(it.toFloat()) },
        )
        Text("${gridW}×${gridH}", color = AppColors.textSecondary, fontSize = 11.sp)
    }
}
