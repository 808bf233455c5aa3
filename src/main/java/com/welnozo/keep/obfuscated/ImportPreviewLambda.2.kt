/*
 * Builds the callback and draw lambdas for an import preview screen. Each factory captures Compose
 * state holders and reads their current values only when the lambda runs, so one lambda stays
 * valid as the state changes. Work goes to the right context: results pass through runOnUiThread,
 * material import runs in a coroutine scope, and grid drawing runs in the caller's DrawScope.
 * The rest of the R8-merged ImportPreviewLambda: its compare-split drag start handler stands in
 * ImportPreviewLambda.kt. Nothing calls these three; they need StateUpdateTask, GridPattern,
 * gridLineStart, GridLineStyle, MaterialWork and importMaterialWork, which exist nowhere.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.fragment.app.FragmentActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/** Applies a boolean result to the given states on the UI thread. */
fun uiThreadResultHandler(
    activity: FragmentActivity,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>
): (Boolean) -> Unit = { value ->
    activity.runOnUiThread(StateUpdateTask(value, firstState, secondState, thirdState, fourthState))
}

/** Draws the grid lines over the pattern, fitted and centred in the canvas. */
fun gridOverlayDrawer(
    pattern: GridPattern,
    zoomState: State<Float>,
    offsetXState: State<Float>,
    offsetYState: State<Float>,
    lineWidthState: State<Float>
): DrawScope.() -> Unit = {
    val columns = pattern.width
    val rows = pattern.height
    val canvasWidth = size.width
    val canvasHeight = size.height
    val columnsF = columns.toFloat()
    val rowsF = rows.toFloat()
    val scale = min(canvasWidth / columnsF, canvasHeight / rowsF)
    val contentWidth = columnsF * scale
    val contentHeight = scale * rowsF
    val left = (canvasWidth - contentWidth) / 2f
    val top = (canvasHeight - contentHeight) / 2f
    val rect = Rect(left, top, contentWidth + left, contentHeight + top)
    val zoom = zoomState.value
    val offsetX = offsetXState.value
    val offsetY = offsetYState.value
    val lineWidth = lineWidthState.value
    if (!(zoom < 1f) && columns > 0 && rows > 0 && !(rect.width <= 1f) && !(rect.height <= 1f)) {
        // This point is reached only when zoom is at least 1, the pattern has cells, and the
        // fitted rect is more than 1px each way, which keeps the divisions here finite. For
        // example, a 100-column pattern fitted to a 400px-wide rect gives 4px cells, and zoom 2
        // makes them 8px.
        val cellSize = min(rect.width / columnsF, rect.height / rowsF) * zoom
        // Skip lines so that drawn cells stay at least 3px apart and at most about 140 lines are drawn
        var stride = if (cellSize < 3f) max(1, ceil(3f / max(cellSize, 0.001f)).toInt()) else 1
        // Estimates the number of visible vertical lines as columns divided by zoom, rounded up;
        // 300 columns at zoom 1.5 gives 200.
        val lineCount = ceil(columnsF / zoom).toInt()
        // Example: lineCount 400 with stride 1 gives 402 / 1, which is more than 140, so stride
        // becomes (400 + 141) / 140 = 3, and 402 / 3 = 134 is within the cap.
        if ((lineCount + 2) / stride > 140) {
            // max keeps any larger stride already required by the 3px spacing rule.
            stride = max(stride, (lineCount + 141) / 140)
        }
        // Lines are spaced zoom × stride pattern units apart, so zoom 2 with stride 3 places a
        // line every 6 units.
        val step = zoom * stride
        // gridLineStart derives the first line positions from the offsets and the step; both loops
        // below advance by step from these positions.
        val (startX, startY) = gridLineStart(offsetX, offsetY, step, columns, rows)
        // The rounded line width, at least 1, is measured in columns and converted to pixels by
        // the rect's column width; width 1.4 on a 400px, 100-column rect gives 4px.
        val lineThickness = rect.width * (max(1f, round(lineWidth)) / columnsF)
        // Both loops run half a step past the last column or row, so a line at the far edge is
        // still drawn despite float drift from repeated addition.
        val limitPadding = step * 0.5f
        var x = startX
        while (x < columnsF + limitPadding) {
            // Each vertical line spans the full rect height; x maps from pattern units to pixels
            // through rect.width / columns plus the left inset.
            drawRect(
                color = GridLineStyle.color,
                topLeft = Offset(rect.width * (x / columnsF) + rect.left, rect.top),
                size = Size(lineThickness, rect.height)
            )
            x += step
        }
        var y = startY
        while (y < rowsF + limitPadding) {
            // The horizontal pass mirrors the vertical one, using rows and rect.height with the
            // same thickness.
            drawRect(
                color = GridLineStyle.color,
                topLeft = Offset(rect.left, rect.height * (y / rowsF) + rect.top),
                size = Size(rect.width, lineThickness)
            )
            y += step
        }
    }
}

/** Launches the handling of a selected material work in the given scope. */
fun workLaunchHandler(
    scope: CoroutineScope,
    materialsViewModel: ReadyMadeMaterialsViewModel,
    appViewModel: AppViewModel,
    firstState: MutableState<*>,
    secondState: MutableState<*>
): (MaterialWork) -> Unit = { work ->
    scope.launch {
        // The import runs inside the launched coroutine, so the callback returns at once;
        // cancelling scope cancels this job.
        importMaterialWork(materialsViewModel, work, appViewModel, firstState, secondState)
    }
}
