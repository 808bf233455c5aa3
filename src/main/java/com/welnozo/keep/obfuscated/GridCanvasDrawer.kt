/*
 * Paints one frame of a bead grid into a Compose DrawScope, and is called as a plain (DrawScope)
 * -> Unit. An optional background image from selectedImage is drawn first. The grid layers follow:
 * a palette overlay, a selection highlight, pending preview edits, and one outlined square per key
 * of cellStates. Image and grid are each centred in the scope, shifted by offsetX/offsetY and
 * multiplied by scale, so they pan and zoom together. Each transform is pushed with canvas.save
 * and popped in a finally block, so the scope is left as it was for later drawing.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * Every input is fixed at construction except selectedImage, whose value is read anew on each
 * invoke.
 */
internal class GridCanvasDrawer(
    private val cellSize: Float,
    private val grid: PixelArtProject,
    private val scale: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val updateMode: CanvasMode,
    private val animate: Boolean,
    private val highlightedCells: Set<Int>,
    private val markedCells: Set<Int>,
    private val mirrored: Boolean,
    private val palette: StrokeBuffer,
    private val cellStates: Map<Int, CellEdit>,
    private val selectedImage: MutableState<CellIndex?>
) : (DrawScope) -> Unit {
    override operator fun invoke(scope: DrawScope) {
        val selected = selectedImage.value
        val inset = BeadPainter.gridInset(cellSize)
        // With no image selected, the size falls back to the grid's drawn size: the cells plus the
        // inset on both sides.
        val imageWidth = selected?.width ?: (grid.gridWidth * cellSize + inset * 2f)
        val imageHeight = selected?.height ?: (grid.gridHeight * cellSize + inset * 2f)
        // Centring works like this: with a 1000 px wide scope, imageWidth 400, scale 2 and offsetX
        // 0, left = (1000 - 800) / 2 = 100, and offsetX then pans from there.
        val imageLeft = offsetX + (scope.size.width - imageWidth * scale) / 2f
        val imageTop = offsetY + (scope.size.height - imageHeight * scale) / 2f
        // Background image, centred and scaled the same way as the grid
        if (selected != null) {
            val context = scope.drawContext
            val savedSize = context.size
            context.canvas.save()
            try {
                // The translate comes before the scale, so the offset stays in screen pixels while
                // the image is drawn at its unscaled size from the origin.
                context.transform.translate(imageLeft, imageTop)
                context.transform.scale(scale, scale, Offset.Zero)
                scope.drawImage(
                    image = selected.image,
                    dstOffset = IntOffset.Zero,
                    dstSize = IntSize(imageWidth.roundToInt(), imageHeight.roundToInt()),
                    filterQuality = if (selected.lowFilterQuality) FilterQuality.Low else FilterQuality.Medium
                )
            } finally {
                context.canvas.restore()
                // The saved size is put back along with the canvas state, so later layers see the
                // scope's own bounds.
                context.size = savedSize
            }
        }
        val highlighted = highlightedCells
        val marked = markedCells
        val pending = palette.preview
        val cells = cellStates
        val gridInset = BeadPainter.gridInset(cellSize)
        // This is the same centring formula as above, applied to the grid's own drawn size.
        val ofX = offsetX + (scope.size.width - (grid.gridWidth * cellSize + gridInset * 2f) * scale) / 2f
        val ofY = offsetY + (scope.size.height - (grid.gridHeight * cellSize + gridInset * 2f) * scale) / 2f
        val context = scope.drawContext
        val savedSize = context.size
        context.canvas.save()
        try {
            context.transform.translate(ofX, ofY)
            context.transform.scale(scale, scale, Offset.Zero)
            val innerContext = scope.drawContext
            val innerSize = innerContext.size
            innerContext.canvas.save()
            try {
                // The inner translate moves the origin past the inset border, so cell (c, r)
                // starts at (c * cellSize, r * cellSize) in this space.
                innerContext.transform.translate(gridInset, gridInset)
                // The palette overlay is drawn only when the mode is REPLACE_ALL, animation is on
                // and some cells are highlighted.
                if (updateMode == CanvasMode.REPLACE_ALL && animate) {
                    if (highlighted.isNotEmpty()) {
                        BeadCanvasUi.drawPaletteOverlay(scope, grid, highlighted, cellSize, mirrored)
                    }
                }
                if (marked.isNotEmpty()) {
                    BeadCanvasUi.drawSelectionHighlight(scope, grid, marked, cellSize)
                }
                // Paint order sets the stacking: overlay, then selection, then preview edits, with
                // the cell outlines last and on top.
                if (pending.isNotEmpty()) {
                    BeadCanvasUi.drawPreviewEdits(scope, grid, pending, cellSize, mirrored)
                }
                // Outline every marked cell (packed as column * 10000 + row) that lies inside the grid
                for (packed in cellStates.keys) {
            // For example, packed 30007 decodes to column 3, row 7. A row of 10000 or more would
            // not decode back to itself.
            val rc = Pair(packed / 10000, packed % 10000)
                    // Skips cursors outside 0 until grid.gridWidth or 0 until grid.gridHeight.
                    if (rc.first !in 0 until grid.gridWidth || rc.second !in 0 until grid.gridHeight) continue
                    val l = rc.first * cellSize
                    val t = rc.second * cellSize
                    // A translucent fill in the cursor colour goes down first, and the opaque
                    // outline is drawn over it.
                    scope.drawRect(
                        color = AppColors.remoteCursor.copy(alpha = 0.35f),
                        topLeft = Offset(l, t),
                        size = Size(cellSize, cellSize)
                    )
                    // The 2 px stroke is centred on a rect inset by 1 px, so it runs from the cell
                    // edge to 2 px inside and stays within the cell.
                    scope.drawRect(
                        color = AppColors.remoteCursor,
                        topLeft = Offset(l + 1f, t + 1f),
                        size = Size(cellSize - 2f, cellSize - 2f),
                        style = Stroke(width = 2f)
                    )
                }
            } finally {
                innerContext.canvas.restore()
                innerContext.size = innerSize
            }
        } finally {
            context.canvas.restore()
            context.size = savedSize
        }
    }
}
