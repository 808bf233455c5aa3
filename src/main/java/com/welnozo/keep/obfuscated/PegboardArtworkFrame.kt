/*
 * Draws a square pegboard card in a BoxWithConstraints: a faint ring of beads, the artwork preview
 * on the inner board, a pin over the top-left cell and an optional close mark. Every size and
 * offset is computed in pixels from maxWidth alone and turned back into dp through the stored
 * density, so the layout assumes a box as tall as it is wide. The bead grid is filled before
 * anything is emitted, and later composables draw above earlier ones.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

class PegboardArtworkFrame(
    private val density: Density,
    private val artwork: Artwork,
    private val gradient: PegboardPalette,
    private val showCross: Boolean,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        with(density) {
            val parentWidth = boxScope.maxWidth.toPx()
            // Both margins evaluate to 0, so each cell is maxWidth / 27: 25 grid cells plus one
            // inset cell per side. For example, 540 px gives 20 px cells and a 500 px grid.
            val outerMargin = max(0, 24) * 0f
            val outerPadding = max(0, 24) * 0f
            val totalCells = 25f
            val stepCandidateX = (parentWidth - outerMargin) / (totalCells + 2f * 1f)
            val stepCandidateY = (parentWidth - outerPadding) / (totalCells + 2f * 1f)
            val cellSize = min(stepCandidateX, stepCandidateY)
            val gridCanvasSize = cellSize * totalCells
            val innerContentExtraPadding = max(0, 22) * 0f
            val innerContentBottomPadding = max(0, 22) * 0f
            val containerInsetLeft = cellSize * 1f
            val containerInsetTop = cellSize * 1f
            // Centres the grid, then steps one cell in: (540 - 500) / 2 + 20 = 40, so the 23-cell,
            // 460 px board spans 40 to 500 on both axes.
            val boardX = containerInsetLeft + (parentWidth - (outerMargin + gridCanvasSize)) / 2f
            val boardY = containerInsetTop + (parentWidth - (gridCanvasSize + outerPadding)) / 2f
            val boardCells = 23f
            val boardSize = cellSize * boardCells
            val boardRect = Rect(
                left = boardX,
                top = boardY,
                right = boardX + boardSize + innerContentExtraPadding,
                bottom = boardY + boardSize + innerContentBottomPadding,
            )
            // At least 3 px, otherwise 8% of the width. A 460 px board gives 36.8 px, which is
            // 1.84 cells; that becomes the core roundness, and one more is the hull roundness.
            val previewCornerRadiusPx = maxOf(3f, boardRect.width * 0.08f)
            val previewRoundness = previewCornerRadiusPx / (boardRect.width / boardCells)
            // Row-major 25 by 25 grid of palette indices; cells outside the ring keep 0.
            val scatterGrid = Array(totalCells.toInt()) { beadIndex ->
                IntArray(totalCells.toInt()) { 0 }
            }
            val paletteSize = ThemeConstants.palette.size
            val coreRoundness = max(0f, previewRoundness)
            val hullRoundness = coreRoundness + 1f
            val coreInset = 1f
            val coreExtent = 24f
            // Beads fill the ring between the outer hull and the inner board area.
            for (beadIndex in 0 until totalCells.toInt()) {
                for (beadIndex2 in 0 until totalCells.toInt()) {
                    val centerX = beadIndex2 + 0.5f
                    val centerY = beadIndex + 0.5f
                    val insideHull = ThemeConstants.isInsideRoundedRect(
                        centerX,
                        centerY,
                        0f,
                        0f,
                        totalCells,
                        totalCells,
                        hullRoundness,
                    )
                    val insideCore = ThemeConstants.isInsideRoundedRect(
                        centerX,
                        centerY,
                        coreInset,
                        coreInset,
                        coreExtent,
                        coreExtent,
                        coreRoundness,
                    )
                    if (insideHull && !insideCore) {
                        // Indices step by 3 per column and 5 per row and run from 1 to
                        // paletteSize. With 8 colours, row 0 column 2 gets 6 % 8 + 1 = 7. An empty
                        // palette makes the modulo throw.
                        scatterGrid[beadIndex][beadIndex2] = ((beadIndex2 * 3 + beadIndex * 5) % paletteSize) + 1
                    }
                }
            }
            // Uses the same formula as cellSize, so the values match; the grid origin here lacks
            // the one-cell inset and is 20 px at 540 px.
            val previewCellSize = min(
                (parentWidth - 0f * max(0, 24)) / (totalCells + 2f * 1f),
                (parentWidth - max(0, 24) * 0f) / (totalCells + 2f * 1f),
            )
            val previewGridSize = previewCellSize * totalCells
            val gridPaddingStart = 0f * max(0, 24)
            val gridPaddingEnd = max(0, 24) * 0f
            val gridOffsetX = (parentWidth - (gridPaddingStart + previewGridSize)) / 2f
            val gridOffsetY = (parentWidth - (previewGridSize + gridPaddingEnd)) / 2f
            val topLeftPinCenter = Offset(
                gridOffsetX + 0.5f * previewCellSize,
                gridOffsetY + 0.5f * previewCellSize,
            )
            // max(1, 1) - 1 + 0.5 is 0.5, so both corners are the top-left cell's centre, and so
            // is their midpoint: (30, 30) at 540 px.
            val bottomRightPinCenter = Offset(
                gridOffsetX + (max(1, 1) - 1 + 0.5f) * previewCellSize,
                gridOffsetY + (max(1, 1) - 1 + 0.5f) * previewCellSize,
            )
            val pinCenterX = (topLeftPinCenter.x + bottomRightPinCenter.x) / 2f
            val pinCenterY = (topLeftPinCenter.y + bottomRightPinCenter.y) / 2f
            val pinFaceSize = max(16f, parentWidth * 0.105f)
            val pinBorderWidth = max(0.75f, pinFaceSize * 0.045f)
            val pinShadowBlur = pinFaceSize * 0.16f
            // At 540 px the face is 56.7, the border 2.55 and the blur about 9.07, so the occupied
            // square is about 74.8 px. Centring it on (30, 30) offsets it by about -7.4 px, past
            // the top-left edge.
            val pinOccupiedSize = pinFaceSize + 2f * max(pinShadowBlur, pinBorderWidth + 2f)

            BeadPatternComponents.drawPatternGrid(
                pattern = scatterGrid,
                palette = ThemeConstants.palette,
                modifier = Modifier.fillMaxSize().alpha(0.45f),
            )

            // size comes before offset, so the preview keeps the board's size, is moved to the
            // board's corner, and is then clipped to the computed radius.
            ArtworkPreviewThumbnail(
                artwork = artwork,
                contentDescription = artwork.name,
                modifier = Modifier
                    .size(width = boardRect.width.toDp(), height = boardRect.height.toDp())
                    .offset(x = boardRect.left.toDp(), y = boardRect.top.toDp())
                    .clip(RoundedCornerShape(previewCornerRadiusPx.toDp())),
            )

            drawCornerPin(
                glowStrength = pinFaceSize,
                pinColor = gradient.startColor,
                pinBorderColor = gradient.endColor,
                modifier = Modifier
                    .size(pinOccupiedSize.toDp())
                    .offset(
                        x = (pinCenterX - pinOccupiedSize / 2f).toDp(),
                        y = (pinCenterY - pinOccupiedSize / 2f).toDp(),
                    ),
            )

            if (showCross) {
                // run supplies the BoxScope receiver that align needs, pinning the 24 dp circle to
                // the top-end corner.
                Box(
                    modifier = boxScope.run { Modifier.align(Alignment.TopEnd) }
                        .size(24.dp)
                        .clip(CircleShape)
                        .background(AppColors.crossBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "×",
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
