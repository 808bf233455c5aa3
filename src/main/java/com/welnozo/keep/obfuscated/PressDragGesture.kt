/*
 * Turns raw pointer input into canvas gestures, handling one first-down at a time in an endless
 * loop. In PAINT and ERASE modes, moving past touchSlop opens a stroke: onDragStart fires once,
 * CupertinoButton.buildPath maps each batch of positions to cells, and any nonempty result goes to
 * onSelectionChanged. onDragEnd closes the stroke on release or when a second pointer lands. A
 * release before crossing the slop paints one cell through the same start, change and end
 * sequence, while in FILTER mode only a release near the down point reaches onTap.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Holds the callbacks and layout state for the gesture; invoke is an extension on
 * AwaitPointerEventScope, so it can only run inside a pointer event scope.
 */
class PressDragGesture(
    private val mode: ChromeBarState,

    private val onDragEnd: BeadCanvasEndStrokeAction,

    private val touchSlop: Float,

    private val onDragStart: DragStartCallback,

    private val onSelectionChanged: BeadCanvasPaintLambda,

    private val releaseSlop: Float,

    private val pointerScope: PointerInputScope,

    private val project: PixelArtProject,

    private val threshold: Float,

    private val anchorState: State<Any?>,

    private val currentState: State<Any?>,

    private val lastState: State<Any?>,

    private val onTap: BeadCanvasPaintLambda2,
) {

    suspend fun AwaitPointerEventScope.invoke() {
        while (true) {
            // With requireUnconsumed set to false, a down already consumed by another handler
            // still starts a gesture here.
            val down = awaitFirstDown(requireUnconsumed = false)
            val pointerId = down.id
            when (mode) {
                ChromeBarState.PAINT, ChromeBarState.ERASE -> {
                    // lastCell carries the cell buildPath returned last, so each batch continues
                    // the path from there; it stays null until the first batch.
                    var lastCell: ColorPair? = null
                    var startedDrag = false
                    while (true) {
                        // Reading the Initial pass lets this handler see each event before
                        // handlers that read the Main pass.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        // A second pointer going down cancels the gesture.
                        if (event.changes.any { it.pressed && it.id != pointerId }) {
                            // Only a stroke that was opened gets closed; a gesture that never
                            // crossed the slop has nothing to end.
                            if (startedDrag) onDragEnd.invoke()
                            break
                        }
                        val change = event.changes.firstOrNull { it.id == pointerId }
                        if (change != null && change.pressed) {
                            // With touchSlop 8, a move from (0,0) to (6,6) gives a distance of
                            // about 8.49, so the drag starts.
                            if (!startedDrag && (change.position - down.position).getDistance() >= touchSlop) {
                                startedDrag = true
                                onDragStart.invoke()
                                // The first batch passes null as the previous cell and only the
                                // position that crossed the slop.
                                val result = CupertinoButton.buildPath(pointerScope, project, threshold, anchorState, currentState, lastState, null, listOf(change.position))
                                lastCell = result.first
                                val cells = result.second
                                if (cells.isNotEmpty()) {
                                    onSelectionChanged.invoke(cells)
                                }
                                // continue skips the drag block below so the crossing position is
                                // not sent to buildPath a second time.
                                continue
                            }
                            if (startedDrag) {
                                // Historical positions come first, in time order, so fast moves
                                // between frames still reach buildPath.
                                val points = buildList {
                                    for (historicalChange in change.historical) {
                                        add(historicalChange.position)
                                    }
                                    add(change.position)
                                }
                                val result = CupertinoButton.buildPath(pointerScope, project, threshold, anchorState, currentState, lastState, lastCell, points)
                                lastCell = result.first
                                val cells = result.second
                                if (cells.isNotEmpty()) {
                                    onSelectionChanged.invoke(cells)
                                }
                            }
                            continue
                        }
                        // Released without dragging: treat as a single-cell tap.
                        if (!startedDrag) {
                            // Reached when the pointer's change is missing or no longer pressed;
                            // the cell is looked up at the down position, not the release
                            // position.
                            val cell = CupertinoButton.cellAt(pointerScope, project, threshold, anchorState, currentState, lastState, down.position)
                            if (cell != null) {
                                onDragStart.invoke()
                                onSelectionChanged.invoke(listOf(cell))
                                onDragEnd.invoke()
                            }
                        } else {
                            onDragEnd.invoke()
                        }
                        break
                    }
                }
                ChromeBarState.FILTER -> {
                    while (true) {
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        val change = event.changes.firstOrNull { it.id == pointerId }
                        if (change != null && change.pressed) {
                            // While the pointer stays down, nothing is reported.
                            continue
                        }
                        // If the pointer's change is missing, the down position stands in, so the
                        // distance is zero and the release counts as a tap.
                        val releasePosition = change?.position ?: down.position
                        if ((releasePosition - down.position).getDistance() < releaseSlop) {
                            val cell = CupertinoButton.cellAt(pointerScope, project, threshold, anchorState, currentState, lastState, down.position)
                            if (cell != null) {
                                onTap.invoke(cell.first, cell.second)
                            }
                        }
                        break
                    }
                }
                else -> {}
            }
        }
    }
}
