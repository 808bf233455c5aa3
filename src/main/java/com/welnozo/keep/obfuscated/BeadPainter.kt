/*
 * Renders a grid of beads onto an Android Canvas, with a Compose DrawScope variant for single
 * cells. drawBeadPattern is the main path: it shifts the board by the shadow margin, optionally
 * fills a checkerboard behind it, draws the combined shadows, paints each bead cell with an
 * optional code label, and then overlays grid lines. Beads whose own code or palette code is H2
 * get a checker fill under a translucent white wash instead of their colour. drawCellBox reuses
 * the same H2 test, label text, text sizing and contrast rule for one cell. The object holds only
 * fixed tile colours, and every other value is computed per call.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Canvas
import android.graphics.Color as AndroidColor
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object BeadPainter {
    /**
     * Checker tile colours for Compose drawing. The two Argb fields below hold the same colours as
     * ints for android.graphics.Paint.
     */
    val lightTile = Color(0xFFF4F5F7)
    val darkTile = Color(0xFFE8EAEF)
    val lightTileArgb = android.graphics.Color.parseColor("#F4F5F7")
    val darkTileArgb = android.graphics.Color.parseColor("#E8EAEF")

    /**
     * Returns a square cell at (col, row) shrunk by inset on every side. Its size is clamped at 0,
     * so an inset above half the cell gives an empty rect. Example: cellSize 10, inset 1, origin
     * (0,0), col 2, row 3 gives left 21, top 31 and size 8 by 8.
     */
    fun cellRect(
        cellSize: Float,
        inset: Float,
        origin: Offset,
        col: Int,
        row: Int,
    ): Rect =
        Rect(
            offset = Offset(col * cellSize + origin.x + inset, row * cellSize + origin.y + inset),
            size = Size(max(0f, cellSize - 2 * inset), max(0f, cellSize - 2 * inset)),
        )

    /**
     * Picks dark text on light colours and light text on dark ones from the weighted luminance of
     * red, green and blue, ignoring alpha. Example: pure yellow gives 0.299 + 0.587 = 0.886, which
     * is above 0.55, so the text is near-black; pure blue gives 0.114, so the text is near-white.
     */
    fun contrastTextColor(argb: Int): Color {
        val r = android.graphics.Color.red(argb) / 255f
        val g = android.graphics.Color.green(argb) / 255f
        val b = android.graphics.Color.blue(argb) / 255f
        val luminance = 0.299 * r + 0.587 * g + 0.114 * b
        return if (luminance > 0.55) Color(0xFF1F1F1F) else Color(0xFFF7F7F7)
    }

    /**
     * 直接向 [Canvas] 绘制拼豆图案。
     */
    fun drawBeadPattern(
        canvas: Canvas,
        project: PixelArtProject,
        cellPx: Float,
        boardOffsetX: Float,
        boardOffsetY: Float,
        backgroundTransparent: Boolean,
        showCodes: Boolean,
        pixelGrid: Boolean,
        cellInsetGap: Float,
        whiteGridCell: Boolean,
        shadowEnabled: Boolean,
    ) {
        val w = project.gridWidth
        val h = project.gridHeight
        // Nothing is drawn for an empty grid or a cell size of zero or less.
        if (w <= 0 || h <= 0 || cellPx <= 0f) return

        // With shadows on, the board is shifted right and down by the full shadow extent, so the
        // blur above and left of the first row and column stays at non-negative coordinates when
        // the board offset is 0.
        val shadowPad = if (shadowEnabled) shadowExtent(cellPx) else 0f
        val ox = boardOffsetX + shadowPad
        val oy = boardOffsetY + shadowPad

        // The checker covers the whole board, so empty and near-transparent cells show it.
        if (backgroundTransparent) {
            fillCheckerRect(
                canvas,
                left = ox,
                top = oy,
                right = ox + w * cellPx,
                bottom = oy + h * cellPx,
                originX = ox,
                originY = oy,
                cellPx = cellPx,
            )
        }

        // Shadows come first. The shadow pass also fills each shadowed cell in opaque black, and
        // the bead fills below paint over that.
        if (shadowEnabled) {
            drawBeadShadows(
                canvas = canvas,
                gridWidth = w,
                gridHeight = h,
                beads = project.beads,
                cellPx = cellPx,
                originX = ox,
                originY = oy,
                cellInsetGap = cellInsetGap,
                palette = project.colorPalette,
            )
        }

        val inset = cellInsetGap.coerceAtLeast(0f)
        // Labels need at least 8 px per cell. drawCenteredLabel checks this again against the
        // inset box.
        val drawLabels = showCodes && cellPx >= 8f
        // One paint is reused for every plain cell. Antialiasing is off, so cell edges are not
        // blended with their neighbours.
        val tmpPaint = Paint().apply {
            isAntiAlias = false
            isFilterBitmap = false
        }
        // The white wash over H2 cells. An alpha of 107 out of 255 is about 42% opacity.
        val glossPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            alpha = 107.coerceIn(0, 255)
        }

        for (x in 0 until w) {
            for (y in 0 until h) {
                // beads is indexed column first, as beads[x][y]. A missing column, a missing row
                // or a null entry skips the cell.
                val bead = project.beads.getOrNull(x)?.getOrNull(y) ?: continue
                val baseArgb = bead.color
                // Near-transparent colors (alpha at or below 0.04) are skipped unless the bead's
                // own beadId is H2.
                if (!isH2Code(bead.beadId) && Color(baseArgb).alpha <= 0.04f) continue

                val left: Float
                val top: Float
                val right: Float
                val bottom: Float
                // With whiteGridCell, edges are floored to whole pixels, so neighbouring cells
                // share an edge even when cellPx is fractional. Example: cellPx 2.5 and x 1 give
                // left ox+2 and right ox+5.
                if (whiteGridCell) {
                    left = ox + floor(x * cellPx)
                    top = oy + floor(y * cellPx)
                    right = ox + floor((x + 1) * cellPx)
                    bottom = oy + floor((y + 1) * cellPx)
                } else {
                    left = ox + x * cellPx
                    top = oy + y * cellPx
                    right = left + cellPx
                    bottom = top + cellPx
                }

                // A positive inset shrinks the coloured box on every side and leaves a gap between
                // beads. An inset of zero or less keeps the full cell.
                val colorLeft = if (inset > 0f) left + inset else left
                val colorTop = if (inset > 0f) top + inset else top
                val colorRight = if (inset > 0f) right - inset else right
                val colorBottom = if (inset > 0f) bottom - inset else bottom

                // H2 cells show the checker under the white wash. The checker is anchored at the
                // board origin, so its tiles line up with the background checker.
                val h2 = isHighlighted(bead, project.colorPalette)
                if (h2) {
                    fillCheckerRect(
                        canvas,
                        colorLeft,
                        colorTop,
                        colorRight,
                        colorBottom,
                        originX = ox,
                        originY = oy,
                        cellPx = cellPx,
                    )
                    canvas.drawRect(colorLeft, colorTop, colorRight, colorBottom, glossPaint)
                } else {
                    tmpPaint.color = baseArgb
                    canvas.drawRect(colorLeft, colorTop, colorRight, colorBottom, tmpPaint)
                }

                if (!drawLabels) continue
                // Cells with a colorIndex of 0 or less get no label.
                val code = bead.colorIndex.takeIf { it > 0 } ?: continue
                val label = beadLabel(code, bead.beadId ?: "", "")
                if (label.isEmpty()) continue
                // For H2 cells the text colour is chosen against the wash colour; for other cells
                // it is chosen against the bead colour.
                drawCenteredLabel(
                    canvas = canvas,
                    left = colorLeft,
                    top = colorTop,
                    right = colorRight,
                    bottom = colorBottom,
                    text = label,
                    argb = if (h2) translucentWhiteArgb() else baseArgb,
                )
            }
        }

        // Grid lines go last, so they sit over every cell.
        if (pixelGrid) {
            drawGridLines(
                canvas = canvas,
                project = project,
                originX = ox,
                originY = oy,
                cellPx = cellPx,
            )
        }
    }

    /** 无偏移绘制，默认不绘制阴影。 */
    fun drawBeadPatternSimple(
        canvas: Canvas,
        project: PixelArtProject,
        cellPx: Float,
        backgroundTransparent: Boolean,
        showCodes: Boolean,
        pixelGrid: Boolean,
        cellInsetGap: Float,
        whiteGridCell: Boolean,
        shadowEnabled: Boolean = false,
    ) {
        drawBeadPattern(
            canvas = canvas,
            project = project,
            cellPx = cellPx,
            boardOffsetX = 0f,
            boardOffsetY = 0f,
            backgroundTransparent = backgroundTransparent,
            showCodes = showCodes,
            pixelGrid = pixelGrid,
            cellInsetGap = cellInsetGap,
            whiteGridCell = whiteGridCell,
            shadowEnabled = shadowEnabled,
        )
    }

    /**
     * Merges the rects of every visible, non-H2 bead into one path. It then draws that path twice
     * with two shadow layers, first a wide faint one and then a tighter, darker one, so each
     * shadow is computed for the combined shape rather than per cell.
     */
    fun drawBeadShadows(
        canvas: Canvas,
        gridWidth: Int,
        gridHeight: Int,
        beads: List<List<Bead?>>,
        cellPx: Float,
        originX: Float,
        originY: Float,
        cellInsetGap: Float,
        palette: List<PaletteEntry>,
    ) {
        val shadowPath = Path()
        val origin = Offset(originX, originY)
        for (x in 0 until gridWidth) {
            for (y in 0 until gridHeight) {
                val bead = beads.getOrNull(x)?.getOrNull(y) ?: continue
                if (!hasVisibleBead(bead)) continue
                // 透明豆不投阴影。
                if (isHighlighted(bead, palette)) continue
                val rect = cellRect(cellPx, cellInsetGap, origin, x, y)
                shadowPath.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW)
            }
        }
        // With no shadowed beads there is nothing to draw.
        if (shadowPath.isEmpty) return

        val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFF000000.toInt()
            style = Paint.Style.FILL
        }
        // The blur and offsets scale with the cell but have floors, so small cells still cast a
        // visible shadow. Example: cellPx 40 gives blur 28.8, dx 2.4 and dy 5.6, at alpha 61 of
        // 255. shadowExtent repeats the blur and dy formulas, so keep them in step.
        val primaryBlur = max(14f, cellPx * 0.72f)
        shadowPaint.setShadowLayer(
            primaryBlur,
            max(1f, cellPx * 0.06f),
            max(2.5f, cellPx * 0.14f),
            AndroidColor.argb(61, 0, 0, 0),
        )
        canvas.drawPath(shadowPath, shadowPaint)

        // Second pass. Example: cellPx 40 gives blur 16.8, dx 1.8 and dy 4, at alpha 107 of 255.
        shadowPaint.clearShadowLayer()
        shadowPaint.setShadowLayer(
            max(8f, cellPx * 0.42f),
            max(0.8f, cellPx * 0.045f),
            max(1.8f, cellPx * 0.1f),
            AndroidColor.argb(107, 0, 0, 0),
        )
        canvas.drawPath(shadowPath, shadowPaint)
    }

    /**
     * Half a cell, with a floor of 8 px, rounded up. Example: cellPx 30 gives 15, and cellPx 10
     * gives 8.
     */
    fun gridInset(cellPx: Float): Float = ceil(max(8f, cellPx * 0.5f))

    /**
     * The margin kept around the board for shadows is gridInset plus the first shadow layer's blur
     * and y offset. Example: cellPx 20 gives 10 + 14.4 + 2.8 = 27.2.
     */
    fun shadowExtent(cellPx: Float): Float {
        val inset = gridInset(cellPx)
        val blur = max(14f, cellPx * 0.72f)
        val offsetY = max(2.5f, cellPx * 0.14f)
        return inset + blur + offsetY
    }

    /**
     * Fills a rect with a checkerboard whose tiles are cellPx wide and anchored at (originX,
     * originY). Partial tiles are clipped at the rect edges, so any sub-rect matches a checker
     * drawn over the whole board.
     */
    fun fillCheckerRect(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        originX: Float,
        originY: Float,
        cellPx: Float,
    ) {
        if (right <= left || bottom <= top || cellPx <= 0f) return
        val cell = max(1f, cellPx)
        // The tile range is found by flooring the start and taking the ceiling of the end,
        // relative to the origin. Example: origin 0, cell 10, left 15 and right 32 give columns 1
        // until 4.
        val startCol = floor((left - originX) / cell).toInt()
        val endCol = ceil((right - originX) / cell).toInt()
        val startRow = floor((top - originY) / cell).toInt()
        val endRow = ceil((bottom - originY) / cell).toInt()
        val paint = Paint().apply { isAntiAlias = false }
        for (row in startRow until endRow) {
            for (col in startCol until endCol) {
                val cellLeft = originX + col * cell
                val cellTop = originY + row * cell
                val l = max(cellLeft, left)
                val t = max(cellTop, top)
                val r = min(cellLeft + cell, right)
                val b = min(cellTop + cell, bottom)
                if (r <= l || b <= t) continue
                // Parity uses absolute tile indices, so the colours match the background checker.
                // For negative odd sums, % gives -1, which still picks the dark tile, so the
                // pattern keeps alternating.
                paint.color = if ((col + row) % 2 == 0) lightTileArgb else darkTileArgb
                canvas.drawRect(l, t, r, b, paint)
            }
        }
    }

    /**
     * Draws text centred in the box in bold monospace, sized from the shorter side of the box and
     * coloured to contrast with argb.
     */
    fun drawCenteredLabel(
        canvas: Canvas,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        text: String,
        argb: Int,
    ) {
        val minSide = min(right - left, bottom - top)
        // Boxes under 8 px on their shorter side get no label.
        if (minSide < 8f) return
        if (text.isEmpty()) return
        val fontSize = labelTextSize(minSide, text)
        val paint = Paint().apply {
            color = contrastTextColor(argb).toArgb()
            textSize = fontSize
            isFakeBoldText = true
            isAntiAlias = true
            typeface = Typeface.MONOSPACE
            textAlign = Paint.Align.CENTER
        }
        val fm = paint.fontMetrics
        // ascent is negative, so subtracting half of ascent plus descent centres the glyph box
        // vertically. textAlign CENTER handles the horizontal centring.
        val baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f
        // Both coordinates are snapped to pixel centres by flooring and adding 0.5.
        val cx = floor((left + right) / 2f) + 0.5f
        val cy = floor(baseline) + 0.5f
        canvas.drawText(text, cx, cy, paint)
    }

    /**
     * A colorIndex of 0 or less means an empty cell. H2 is visible whatever its alpha.
     */
    fun hasVisibleBead(bead: Bead): Boolean {
        if (bead.colorIndex <= 0) return false
        if (isH2Code(bead.beadId)) return true
        // Uses the same alpha threshold as the skip rule in drawBeadPattern.
        return Color(bead.color).alpha > 0.04f
    }

    /**
     * Returns true when the bead's own code is H2, or when the palette entry for its colorIndex
     * has code H2. The bead's own code is checked first, so it counts even when colorIndex is 0 or
     * less.
     */
    fun isHighlighted(bead: Bead, palette: List<PaletteEntry>): Boolean {
        if (isH2Code(bead.beadId)) return true
        if (bead.colorIndex <= 0) return false
        // colorIndex is 1-based into palette, so 3 reads palette[2]. Out of range means not
        // highlighted.
        val entry = palette.getOrNull(bead.colorIndex - 1) ?: return false
        return isH2Code(entry.beadId)
    }

    /**
     * The text drawn on a bead: its bead code, else [fallback]; empty for an empty cell (a
     * [colorIndex] of 0 or less), so callers skip the label.
     */
    fun beadLabel(colorIndex: Int, beadId: String, fallback: String): String =
        if (colorIndex <= 0) "" else beadId.ifEmpty { fallback }

    /**
     * The comparison ignores case. A null code gives false, because String?.equals on null with a
     * non-null argument returns false.
     */
    fun isH2Code(code: String?): Boolean = code.equals("H2", ignoreCase = true)
    /**
     * White at 42% alpha, as an ARGB int, used to pick the label colour for H2 cells.
     * contrastTextColor ignores alpha, and white's luminance of 1 is above 0.55, so H2 cells
     * always get the dark label colour.
     */
    fun translucentWhiteArgb(): Int = Color.White.copy(alpha = 0.42f).toArgb()

    /**
     * Shorter labels get larger text. The parameter is the side of the box. Example: for a side of
     * 20, desired is 10.4; a 1–3 character label gets min(8.112, 9.6) = 8.112, and a 4–5 character
     * label gets max(3.5, min(5.2, 7.6)) = 5.2.
     */
    fun labelTextSize(cellPx: Float, label: String): Float {
        val desired = cellPx * 0.52f
        return when (label.length) {
            0 -> 6f
            in 1..3 -> max(4f, min(desired * 0.78f, cellPx * 0.48f))
            in 4..5 -> max(3.5f, min(desired * 0.5f, cellPx * 0.38f))
            else -> max(3f, min(desired * 0.42f, cellPx * 0.32f))
        }
    }

    /**
     * Draws w+1 vertical and h+1 horizontal lines, with every fifth index (0, 5, 10 and so on)
     * thicker and tinted. It then strokes a frame around the board.
     */
    fun drawGridLines(
        canvas: Canvas,
        project: PixelArtProject,
        originX: Float,
        originY: Float,
        cellPx: Float,
    ) {
        val w = project.gridWidth
        val h = project.gridHeight
        if (w <= 0 || h <= 0 || cellPx <= 0f) return
        val totalWidth = w * cellPx
        val totalHeight = h * cellPx
        val lineWidth = (cellPx * 0.04f).coerceAtLeast(0.5f)
        // Major lines are 2.5 times the minor width and at least 1 px wide. Example: cellPx 20
        // gives a minor width of 0.8 and a major width of 2.
        val majorWidth = (lineWidth * 2.5f).coerceAtLeast(1f)
        val minorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = AndroidColor.argb(71, 128, 128, 128)
            strokeWidth = lineWidth
        }
        val majorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = AndroidColor.argb(115, 224, 122, 95)
            strokeWidth = majorWidth
        }
        for (x in 0..w) {
            val sx = originX + x * cellPx
            val paint = if (x % 5 == 0) majorPaint else minorPaint
            canvas.drawLine(sx, originY, sx, originY + totalHeight, paint)
        }
        for (y in 0..h) {
            val sy = originY + y * cellPx
            val paint = if (y % 5 == 0) majorPaint else minorPaint
            canvas.drawLine(originX, sy, originX + totalWidth, sy, paint)
        }
        val frameWidth = (cellPx * 0.08f).coerceAtLeast(1.5f)
        val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFE07A5F.toInt()
            style = Paint.Style.STROKE
            strokeWidth = frameWidth
        }
        // The frame rect is drawn half the stroke width in from the board edge, so the stroke
        // stays inside the board bounds.
        val inset = frameWidth / 2f
        canvas.drawRect(
            originX + inset,
            originY + inset,
            originX + totalWidth - inset,
            originY + totalHeight - inset,
            framePaint,
        )
    }

    /**
     * Draws one cell in Compose. H2 cells, found from the bead and palette or from the label, get
     * a checker aligned to gridOrigin plus a white wash, and other cells get their colour. An
     * optional highlight border follows, and the code label is drawn last.
     */
    fun drawCellBox(
        scope: DrawScope,
        rect: Rect,
        colorArgb: Int,
        highlight: Boolean,
        showCode: Boolean,
        code: Int,
        label: String?,
        bead: Bead? = null,
        palette: List<PaletteEntry> = emptyList(),
        gridOrigin: Offset? = null,
        gridCellPx: Float = 0f,
    ) {
        val h2 = (bead?.let { isHighlighted(it, palette) } == true) || isH2Code(label)
        if (h2) {
            // The checker is drawn only when a grid origin and a positive cell size are given.
            // Otherwise H2 cells get the wash alone.
            if (gridOrigin != null && gridCellPx > 0f) {
                val cell = max(1f, gridCellPx)
                val original = rect
                if (original.width > 0f && original.height > 0f) {
                    // Uses the same tile range, clipping and parity as fillCheckerRect, with the
                    // Compose tile colours.
                    val startCol = floor((original.left - gridOrigin.x) / cell).toInt()
                    val endCol = ceil((original.right - gridOrigin.x) / cell).toInt()
                    val startRow = floor((original.top - gridOrigin.y) / cell).toInt()
                    val endRow = ceil((original.bottom - gridOrigin.y) / cell).toInt()
                    for (row in startRow until endRow) {
                        for (col in startCol until endCol) {
                            val cellLeft = gridOrigin.x + col * cell
                            val cellTop = gridOrigin.y + row * cell
                            val l = max(cellLeft, original.left)
                            val t = max(cellTop, original.top)
                            val r = min(cellLeft + cell, original.right)
                            val b = min(cellTop + cell, original.bottom)
                            if (r <= l || b <= t) continue
                            scope.drawRect(
                                color = if ((col + row) % 2 == 0) lightTile else darkTile,
                                topLeft = Offset(l, t),
                                size = Size(r - l, b - t),
                            )
                        }
                    }
                }
            }
            if (rect.width > 0f && rect.height > 0f) {
                scope.drawRect(
                    color = Color.White.copy(alpha = 0.42f),
                    topLeft = rect.topLeft,
                    size = rect.size,
                )
            }
        } else {
            // A near-transparent non-H2 cell returns here, so it also gets no highlight border and
            // no label.
            if (Color(colorArgb).alpha <= 0.04f) return
            scope.drawRect(
                color = Color(colorArgb),
                topLeft = rect.topLeft,
                size = rect.size,
            )
        }
        if (highlight) {
            // The border is a tenth of the shorter side and at least 1.5 px wide. The stroke is
            // centred on the rect edge, so half of it falls outside the rect.
            val frame = max(1.5f, min(rect.width, rect.height) * 0.1f)
            scope.drawRect(
                color = AppColors.highlightBorder,
                topLeft = rect.topLeft,
                size = rect.size,
                style = Stroke(width = frame),
            )
        }
        // Label text is drawn on the native canvas.
        if (showCode && code > 0) {
            // label supplies the code text. A null or empty label gives an empty string, so no
            // text is drawn.
            val safeLabel = beadLabel(code, label ?: "", "")
            if (safeLabel.isNotEmpty()) {
                val boxMin = min(rect.width, rect.height)
                // This return skips only the text, because the text is the last step.
                if (boxMin < 8f) return
                val fontSize = labelTextSize(boxMin, safeLabel)
                val nativeCanvas = scope.drawContext.canvas.nativeCanvas
                val paint = Paint().apply {
                    color = contrastTextColor(if (h2) translucentWhiteArgb() else colorArgb).toArgb()
                    textSize = fontSize
                    isFakeBoldText = true
                    isAntiAlias = true
                    typeface = Typeface.MONOSPACE
                }
                val textWidth = paint.measureText(safeLabel)
                val fm = paint.fontMetrics
                val textHeight = fm.descent - fm.ascent
                // Centring is worked out by hand from the measured width and the font metrics,
                // because this paint keeps the default left alignment.
                val tx = rect.left + (rect.width - textWidth) / 2f
                val baseline = rect.top + (rect.height + textHeight) / 2f - fm.descent
                nativeCanvas.drawText(safeLabel, floor(tx) + 0.5f, floor(baseline) + 0.5f, paint)
            }
        }
    }
}
