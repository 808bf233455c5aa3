/*
 * The compare-split drag's start handler of the import preview: it captures Compose state holders
 * and reads their current values only when it runs, so one handler stays valid as the state
 * changes. It is one of the R8-merged import-preview handler factories; the others (results
 * through runOnUiThread, material import in a coroutine scope, grid drawing in the caller's
 * DrawScope) stand in ImportPreviewLambda.2.kt.
 */
package com.welnozo.keep.obfuscated

import android.util.Log
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/** Starts a compare-split drag from the current view model split. */
fun compareDragStartHandler(
    splitState: State<Float>,
    draggingState: MutableState<Boolean>,
    dragStartState: MutableFloatState,
    dragSplitState: MutableFloatState,
    dragDeltaState: MutableFloatState
): (Offset) -> Unit = { _ ->
    val start = splitState.value.coerceIn(0.08f, 0.92f)
    draggingState.value = true
    dragStartState.floatValue = start
    dragSplitState.floatValue = start
    dragDeltaState.floatValue = 0f
    val message = "dragStart vm=" + "%.3f".format(splitState.value) + " start=" + "%.3f".format(start)
    Log.i("ImportPreview", "[Compare] $message")
}
