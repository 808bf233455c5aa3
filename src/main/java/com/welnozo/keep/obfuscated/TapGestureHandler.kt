/*
 * Loops forever detecting taps on a pixel grid. Each press is followed by its pointer id until it
 * lifts or drops out of the event. If the pointer ended less than touchSlop from where it went
 * down, the down position is mapped to a grid cell with resolveCellAt, using the pointer area
 * size, the project grid size, scaleFactor and the three state values. The resulting column and
 * row go to onTap.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun AwaitPointerEventScope.detectTaps(
    touchSlop: Float,
    pointerScope: PointerInputScope,
    config: PixelArtProject,
    scaleFactor: Float,
    valueState: State<Number>,
    minState: State<Number>,
    maxState: State<Number>,
    onTap: (Int, Int) -> Unit,
) {
    while (true) {
        // requireUnconsumed = false lets a press that another handler already consumed still start
        // a tap.
        val down = awaitFirstDown(requireUnconsumed = false)
        val downId = down.id
        var handled = false
        var lift: PointerInputChange? = null
        while (true) {
            // The Initial pass sees each event before descendant handlers can consume it.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val state = event.changes.firstOrNull { it.id == downId }
            lift = state
            if (state == null || !state.pressed) break
        }
        val released = lift
        // If the pointer vanished from the event, lift is null and the distance falls back to
        // zero, which counts as a tap; a 3 px move with a slop of 8 is also a tap.
        handled = ((released?.position ?: down.position) - down.position).getDistance() < touchSlop
        val handler = if (handled) onTap else null
        if (handler != null) {
            val emitEntrypointStats = pointerScope.size.width.toFloat()
            val samplePoints = pointerScope.size.height.toFloat()
            // The down position, not the release position, picks the cell, and a null result fires
            // nothing.
            val cell = down.position.resolveCellAt(
                emitEntrypointStats,
                samplePoints,
                config.gridWidth,
                config.gridHeight,
                scaleFactor,
                valueState.value.toFloat(),
                minState.value.toFloat(),
                maxState.value.toFloat(),
            )
            if (cell != null) {
                val (column, row) = cell
                handler.invoke(column, row)
            }
        }
    }
}
