package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlin.math.ceil

/**
 * Draws the project into a new bitmap whose longer grid side is about [size] pixels, with the
 * [options] applied. A shadow blurs past the board, so the bitmap grows by its extent on each side.
 */
fun PixelArtProject.renderBitmap(
    options: ArtworkPatternRenderOptions = ArtworkPatternRenderOptions.DEFAULT_OPTIONS,
    size: Int = 800,
): Bitmap {
    val columns = gridWidth.coerceAtLeast(1)
    val rows = gridHeight.coerceAtLeast(1)
    val cellPx = size.coerceAtLeast(1).toFloat() / maxOf(columns, rows)
    val pad = if (options.showPatternShadow) BeadPainter.shadowExtent(cellPx) else 0f
    val bitmap = Bitmap.createBitmap(
        ceil(columns * cellPx + pad * 2).toInt().coerceAtLeast(1),
        ceil(rows * cellPx + pad * 2).toInt().coerceAtLeast(1),
        Bitmap.Config.ARGB_8888,
    )
    BeadPainter.drawBeadPatternSimple(
        canvas = Canvas(bitmap),
        project = this,
        cellPx = cellPx,
        backgroundTransparent = options.showCheckerboard,
        showCodes = options.showPatternLabels,
        pixelGrid = options.showReferenceGrid,
        cellInsetGap = options.beadCellInset,
        whiteGridCell = options.pixelSnapCells,
        shadowEnabled = options.showPatternShadow,
    )
    return bitmap
}

/** The editor session's preview image: cells on whole pixels, no colour codes, 800 px unless given. */
fun renderProjectBitmap(project: PixelArtProject, size: Int = 800): Bitmap =
    project.renderBitmap(ArtworkPatternRenderOptions.PIXEL_SNAP_OPTIONS.copy(showPatternLabels = false), size)
