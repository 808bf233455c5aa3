package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.math.ceil

/**
 * The bead layer of one revision drawn once into a bitmap: the grid plus its inset on each side,
 * [width] x [height] in canvas units. The canvas paints only while it exists.
 */
class CellIndex(
    val image: ImageBitmap,
    val width: Float,
    val height: Float,
    val lowFilterQuality: Boolean,
) {
    companion object {
        fun render(artwork: PixelArtProject, cellSize: Float, showGrid: Boolean, showCodes: Boolean): CellIndex {
            val inset = BeadPainter.gridInset(cellSize)
            val width = artwork.gridWidth * cellSize + inset * 2f
            val height = artwork.gridHeight * cellSize + inset * 2f
            val bitmap = Bitmap.createBitmap(
                ceil(width).toInt().coerceAtLeast(1),
                ceil(height).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888,
            )
            BeadPainter.drawBeadPattern(
                canvas = Canvas(bitmap),
                project = artwork,
                cellPx = cellSize,
                boardOffsetX = inset,
                boardOffsetY = inset,
                backgroundTransparent = true,
                showCodes = showCodes,
                pixelGrid = showGrid,
                cellInsetGap = 0f,
                whiteGridCell = false,
                shadowEnabled = false,
            )
            return CellIndex(bitmap.asImageBitmap(), width, height, false)
        }
    }
}
