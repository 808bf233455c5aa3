/*
 * Lays out a bead grid centred in its parent and shifted by the pan offsets, then stacks three
 * layers on it: a size badge above the grid, a faded canvas drawn by GridCanvasDrawer, and an
 * optional bitmap sized to the scaled grid content. All three take their positions from the
 * numbers worked out at the start of invoke, so they share one origin. The spinner covers the
 * canvas while selectedBeadState holds null and loading is false.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt

/**
 * Only alphaState, imageAlphaState and selectedBeadState are read as Compose state, so only
 * changes to those recompose invoke; every other input is fixed for the life of the instance.
 */
internal class BeadGridCanvasLayer(
    private val grid: PixelArtProject,
    private val cellSize: Float,
    private val scale: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val image: ImageBitmap?,
    private val density: Density,
    private val alphaState: State<Float>,
    private val loading: Boolean,
    private val selectedBeadState: MutableState<CellIndex?>,
    private val style: CanvasMode,
    private val enabled: Boolean,
    private val highlighted: Set<Int>,
    private val selected: Set<Int>,
    private val interactive: Boolean,
    private val palette: StrokeBuffer,
    private val colors: Map<Int, CellEdit>,
    private val imageAlphaState: State<Float>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val availableWidth = scope.constraints.maxWidth.toFloat()
        val availableHeight = scope.constraints.maxHeight.toFloat()
        val gridWidth = grid.gridWidth
        val gridHeight = grid.gridHeight
        // The inset pads each side of the grid, so it is counted twice in the totals.
        val inset = BeadPainter.gridInset(cellSize)
        val contentWidth = gridWidth * cellSize
        val contentHeight = gridHeight * cellSize
        // For example, a 10 × 8 grid with cellSize 20, an inset of 4 and scale 2 gives content of
        // 200 × 160 and totals of (200 + 8) × 2 = 416 and (160 + 8) × 2 = 336.
        val totalWidth = (contentWidth + inset * 2) * scale
        val totalHeight = (contentHeight + inset * 2) * scale
        // This centres the scaled box and then adds the pan. In a 1000-wide box with a total of
        // 416 and offsetX 0, startX is 292. It goes negative when the grid is wider than the box.
        val startX = (availableWidth - totalWidth) / 2f + offsetX
        val startY = (availableHeight - totalHeight) / 2f + offsetY
        val layout = CanvasViewport(startX, startY, totalWidth, totalHeight, inset, contentWidth, contentHeight)

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The badge's x is the centre of the scaled content and its y is the content's top
            // edge past the inset. zIndex 2 keeps the badge above the image and the spinner, which
            // both use 1.
            gridSizeBadge(
                gridWidth = gridWidth,
                gridHeight = gridHeight,
                x = startX + inset * scale + (contentWidth * scale) / 2f,
                y = startY + inset * scale,
                modifier = Modifier.zIndex(2f)
            )
            // alphaState fades the spinner and the canvas together, but not the badge or the
            // image.
            Box(Modifier.fillMaxSize().alpha(alphaState.value), contentAlignment = Alignment.TopStart) {
                // Spinner overlay until a bead selection is available
                if (selectedBeadState.value == null && !loading) {
                    Box(
                        Modifier.fillMaxSize().background(color = BeadCanvasUi.backgroundColor).zIndex(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(Modifier.size(36.dp), color = AppColors.accent, strokeWidth = 3.dp)
                    }
                }
                Canvas(
                    Modifier.fillMaxSize().background(color = BeadCanvasUi.backgroundColor),
                    onDraw = GridCanvasDrawer(
                        cellSize = cellSize,
                        grid = grid,
                        scale = scale,
                        offsetX = offsetX,
                        offsetY = offsetY,
                        updateMode = style,
                        animate = enabled,
                        highlightedCells = highlighted,
                        markedCells = selected,
                        mirrored = interactive,
                        palette = palette,
                        cellStates = colors,
                        selectedImage = selectedBeadState
                    )
                )
            }
            if (image != null) {
                // The offset lambda is keyed on layout and scale, so it is rebuilt only when one
                // of them changes.
                val offsetLambda = remember(layout, scale) { CanvasOffsetLambda(layout, scale) }
                // requiredSize is the scaled content area without the inset, converted to dp
                // through density. Crop fills that area from the bitmap and keeps its aspect
                // ratio.
                Image(
                    bitmap = image,
                    contentDescription = null,
                    modifier = Modifier
                        .zIndex(1f)
                        .alpha(imageAlphaState.value)
                        .offset(offsetLambda)
                        .requiredSize(
                            width = with(density) { (contentWidth * scale).toDp() },
                            height = with(density) { (contentHeight * scale).toDp() }
                        ),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/** The grid's size, "W × H", centred on [x] just above [y]. */
@Composable
internal fun gridSizeBadge(gridWidth: Int, gridHeight: Int, x: Float, y: Float, modifier: Modifier) {
    Text(
        text = "$gridWidth × $gridHeight",
        modifier = modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                // The text is centred on x and its bottom edge sits on y. A label 40 wide and 14
                // high at (500, 300) is placed at (480, 286).
                placeable.place((x - placeable.width / 2f).roundToInt(), (y - placeable.height).roundToInt())
            }
        },
        color = Color(0xFF8A8A8A),
        fontSize = 11.sp,
    )
}

/** A boxed [IntOffset] for the Java offset lambda, which cannot box the value class itself. */
fun boxedIntOffset(x: Int, y: Int): Any = IntOffset(x, y)
