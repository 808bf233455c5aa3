package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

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

/**
 * The compare drag's move handler: the split follows the finger from where the drag started, by
 * the travel so far over the pane's width.
 */
internal class HorizontalDragHandler(
    private val scope: PointerInputScope,
    private val dragDelta: MutableFloatState,
    private val dragStart: MutableFloatState,
    private val dragSplit: MutableFloatState,
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        dragDelta.floatValue += dragAmount
        dragSplit.floatValue = (dragStart.floatValue + dragDelta.floatValue / scope.size.width.coerceAtLeast(1)).coerceIn(0f, 1f)
    }
}

/** Where the 34 dp compare handle is placed: centred on the split line, halfway down the pane. */
internal fun splitHandleOffset(splitPx: Float, handleRadiusPx: Float, centerY: Float): IntOffset =
    IntOffset((splitPx - handleRadiusPx).roundToInt(), (centerY - handleRadiusPx).roundToInt())

/** A spinner over the "after" pane while a new preview is made. */
@Composable
internal fun BoxWithConstraintsScope.AfterPaneUpdatingContent(progress: Float) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.size(24.dp))
    }
}

/** The range a drag control's arrows and drag step within. */
typealias StepArrowStyle = ClosedFloatingPointRange<Double>

/** An arrow press: a haptic tick, the stepped value shown at once and reported as the finished value. */
internal open class StepDownHandler(
    private val haptics: HapticFeedback,
    private val value: MutableDoubleState,
    private val onValueChangeFinished: State<(Double) -> Unit>,
) : (Double) -> Unit {
    override fun invoke(target: Double) {
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        value.doubleValue = target
        onValueChangeFinished.value(target)
    }
}

/** The up arrow: the same press, with the target a step above. */
internal class StepUpHandler(
    haptics: HapticFeedback,
    value: MutableDoubleState,
    onValueChangeFinished: State<(Double) -> Unit>,
) : StepDownHandler(haptics, value, onValueChangeFinished)

/** The drag on the control's value: each gesture runs [sliderDragGesture] with the control's holders. */
internal fun DragValueGesture(
    haptics: HapticFeedback,
    valueState: State<Double>,
    dragging: MutableState<Boolean>,
    value: MutableDoubleState,
    onDragStart: State<() -> Unit>,
    range: State<StepArrowStyle>,
    step: State<Double>,
    pixelsPerStep: State<Float>,
    fastDrag: State<Boolean>,
    onValueChange: State<(Double) -> Unit>,
    onValueChangeFinished: State<(Double) -> Unit>,
): suspend PointerInputScope.() -> Unit = {
    awaitEachGesture {
        sliderDragGesture(haptics, valueState, dragging, value, onDragStart, range, step, pixelsPerStep, fastDrag, onValueChange, onValueChangeFinished)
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
            // Six pixels of drag per step, without the fast travel across the track.
            length = 6f,
            enabled = false,
            format = { it.roundToInt().toString() },
            onValueChange = { viewModel.updateZoom(it.toFloat()) },
            onDragStart = {},
            onValueChangeFinished = { viewModel.updateZoom(it.toFloat()) },
        )
        Text("${gridW}×${gridH}", color = AppColors.textSecondary, fontSize = 11.sp)
    }
}
