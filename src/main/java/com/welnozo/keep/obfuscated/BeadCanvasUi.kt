/*
 * Runs a bead-grid editor screen in Compose and holds the edit, undo and drawing logic behind it.
 * renderCanvasScreen keeps the per-screen state and hands it to gesture handlers. Those handlers
 * call paintCells, which puts pending edits into a StrokeBuffer preview and bumps a RedrawSignal
 * so BeadGridCanvas redraws. endStroke later commits the edits to the view model and, when sync is
 * on, to the WebSyncManager. Undo keeps up to 30 CanvasSnapshot copies per screen, and redoStackOf
 * pairs each undo list with its own redo list. A stroke's history snapshot is taken before its
 * first cell changes, and any open stroke is ended before a flip or a mode exit rewrites the grid.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.ui.canvas.BeadCanvasScreenDisposable6
import com.welnozo.keep.bead.ui.canvas.BeadCanvasScreenDisposable7
import com.welnozo.keep.bead.ui.canvas.BeadGridCanvasDisposable1
import com.welnozo.keep.bead.ui.canvas.EditorBubbleTipOverlay
import com.welnozo.keep.bead.viewmodel.AppViewModel
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.WeakHashMap
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

object BeadCanvasUi {
    /**
     * One backdrop colour is used by the screen root, the canvas viewport, the inner canvas box
     * and the system-bar call, so the layers behind the bead grid look like one surface.
     */
    val backgroundColor = Color(0xFFF8F5F7)

    /**
     * These one-line readers return the current value of a state holder. Called during
     * composition, each read subscribes the caller, so a later write to that holder recomposes it.
     */
    fun isFitApplied(fitApplied: MutableState<Boolean>) = fitApplied.value

    fun readFittedKey(fittedKey: MutableState<String>) = fittedKey.value

    /**
     * The event version comes from the sync client's flow. renderCanvasScreen uses it as a
     * LaunchedEffect key, so each new version restarts SyncEventEffect. The toInt() call on an Int
     * leaves the value unchanged.
     */
    fun readSyncEventVersion(syncEventVersion: State<Int>) = syncEventVersion.value.toInt()

    fun isInfoDialogVisible(showInfoDialog: MutableState<Boolean>) = showInfoDialog.value

    fun isExportDialogVisible(showExportDialog: MutableState<Boolean>) = showExportDialog.value

    fun isSyncDialogVisible(showSyncDialog: MutableState<Boolean>) = showSyncDialog.value

    fun isColorPickerVisible(showColorPicker: MutableState<Boolean>) = showColorPicker.value

    fun readBrushSize(brushSize: MutableIntState) = brushSize.intValue

    fun writeFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }

    /**
     * Throttles tap sounds and picks the sound by tool. pusher is true for the eraser path in
     * paintCells and false for painting. column and row are passed to playBeadSound along with the
     * view.
     */
    fun playTapFeedback(
        view: View,
        lastSoundMs: MutableState<Long>,
        column: Int,
        row: Int,
        pusher: Boolean,
    ) {
        val now = System.currentTimeMillis()
        // Throttle with a 45 ms window. Example: a sound at 1000 ms stamps lastSoundMs, so a call
        // at 1030 ms returns silently without restamping, and a call at 1046 ms plays. A drag
        // across many cells therefore makes at most about 22 sounds a second.
        if (now - lastSoundMs.value < 45L) {
            return
        }
        lastSoundMs.value = now
        // The erase path loads sounds through BeadSoundPlayer.loadSounds on every call before it
        // reads eraseSoundId. An id of 0 means no erase sample is available, and the code then
        // falls back to a short tone.
        if (pusher) {
            BeadSoundPlayer.loadSounds(view.context)
            val soundId = BeadSoundPlayer.eraseSoundId
            if (soundId != 0) {
                // SoundPool.play arguments: left and right volume 0.95, priority 1, no loop (0)
                // and normal rate (1f).
                BeadSoundPlayer.soundPool?.play(soundId, 0.95f, 0.95f, 1, 0, 1f)
            } else {
                // startTone returns a non-null Boolean, so the run block after ?: executes only
                // when toneGenerator itself is null. In that case the normal bead sound plays
                // instead. The second argument is the tone duration in milliseconds.
                BeadSoundPlayer.toneGenerator?.startTone(24, 18) ?: run {
                    BeadSoundPlayer.playBeadSound(view, column, row)
                }
            }
        } else {
            BeadSoundPlayer.playBeadSound(view, column, row)
        }
    }

    /**
     * Pushes a copy of the current project onto the undo list. It does nothing when projectState
     * is null. paintCells calls it once per host stroke, guarded by strokeBuffer.historySaved.
     * flipArtwork calls it before rewriting the grid.
     */
    fun snapshotHistory(
        viewModel: AppViewModel,
        undoStack: SnapshotStateList<CanvasSnapshot>,
    ) {
        val project = viewModel.projectState.value ?: return
        undoStack.add(snapshotOf(project))
        // The undo history is capped at 30 entries by dropping the oldest. Example: with 30
        // entries present, the new push makes 31 and removeAt(0) brings it back to 30, so the
        // earliest state can no longer be undone to.
        if (undoStack.size > 30) {
            undoStack.removeAt(0)
        }
        // A new edit starts a new branch of history: what was undone can no longer be redone.
        redoStackOf(undoStack).clear()
    }

    /**
     * Captures the grid, the colour distribution and beadsRevision. New ArrayLists and a
     * LinkedHashMap are built, so later changes to the project's collections leave the snapshot's
     * lists and map as they were. Each bead is passed through copy().
     */
    fun snapshotOf(project: PixelArtProject) = CanvasSnapshot(
        ArrayList(project.beads.map { column -> column.map { it?.copy() } }),
        LinkedHashMap(project.colorDistribution),
        project.beadsRevision,
    )

    // Each undo stack has its redo stack: undo pushes the state it leaves there, redo pops it.
    private val redoStacks = WeakHashMap<SnapshotStateList<CanvasSnapshot>, SnapshotStateList<CanvasSnapshot>>()

    /**
     * getOrPut creates an empty redo list the first time any undo list is looked up. The canRedo
     * expression in renderCanvasScreen therefore registers an entry even before any undo happens.
     * Because the map is weak, the entry goes away once the undo list is no longer referenced.
     */
    fun redoStackOf(undoStack: SnapshotStateList<CanvasSnapshot>): SnapshotStateList<CanvasSnapshot> =
        redoStacks.getOrPut(undoStack) { mutableStateListOf() }

    /**
     * The reverse of [CanvasUndoAction]: the open stroke is dropped, the current state goes back
     * onto the undo stack and the last undone state is restored.
     */
    fun redo(
        strokeBuffer: StrokeBuffer,
        redrawSignal: RedrawSignal,
        undoStack: SnapshotStateList<CanvasSnapshot>,
        viewModel: AppViewModel,
        lastPaintedCell: MutableIntState,
        strokeId: MutableState<String>,
    ) {
        val redoStack = redoStackOf(undoStack)
        // The redo entry is popped before anything else runs. With an empty redo list the method
        // returns at once and the stroke buffer and view state stay untouched.
        val snapshot = redoStack.removeLastOrNull() ?: return
        // Any open or previewed stroke is dropped and the canvas is told to redraw. Otherwise
        // preview edits would be painted over the restored grid.
        strokeBuffer.finishStroke()
        strokeBuffer.clearPreview()
        strokeBuffer.clearLocalChanges()
        redrawSignal.bump()
        // -1 and the empty string are the no-last-cell and no-stroke values that the other stroke
        // paths here also assign.
        lastPaintedCell.intValue = -1
        strokeId.value = ""
        val project = viewModel.projectState.value ?: return
        // The state being left is pushed back onto the undo list directly. This does not go
        // through snapshotHistory, so the redo list is not cleared and the 30-entry cap is not
        // applied at this point.
        undoStack.add(snapshotOf(project))
        // The snapshot is rebuilt into fresh lists and a fresh map before it is assigned. Edits
        // made after the redo therefore never alter the collections of a snapshot object. The
        // casts are needed to read the snapshot's fields as bead lists and an Int-to-Int map.
        @Suppress("UNCHECKED_CAST")
        viewModel.projectState.value = project.copy(
            beads = snapshot.beads.map { column -> (column as List<Bead?>).map { it?.copy() } },
            colorDistribution = LinkedHashMap(snapshot.colorDistribution as Map<Int, Int>),
            beadsRevision = snapshot.beadsRevision,
        )
        // onProjectChanged is called only after the new project value is set, so it sees the
        // restored grid.
        viewModel.onProjectChanged()
    }

    /**
     * Recomputes the replace-colour highlight. When there is no project or no colour is held in
     * renderKey, the highlight is cleared synchronously and no coroutine starts. Otherwise
     * ReplaceHighlightJob runs in scope and receives the bead grid, the grid size, the renderChunk
     * value and the colour as they were at call time.
     */
    fun launchRenderJob(
        project: PixelArtProject?,
        previewState: MutableState<Set<Int>>,
        scope: CoroutineScope,
        renderKey: MutableState<CodableColor?>,
        renderChunk: MutableIntState,
    ) {
        if (project == null) {
            previewState.value = emptySet()
            return
        }
        if (!readColorOption(renderKey)) {
            previewState.value = emptySet()
            return
        }
        val beads = project.beads
        val chunk = renderChunk.intValue
        val color = renderKey.value
        scope.launch(
            block = ReplaceHighlightJob(previewState, beads, project.gridWidth, project.gridHeight, chunk, color),
        )
    }

    fun countSelected(selectedIndices: MutableState<Set<Int>>) = selectedIndices.value.size

    /**
     * Makes a palette entry the current replace source and starts a highlight run for it. It does
     * nothing if the project, its palette or the index is missing or out of range. The state
     * holders named painting, paletteCount and renderKey receive the colour, the number and the
     * highlight set.
     */
    fun selectPaletteIndex(
        project: PixelArtProject?,
        selectedColorIndex: MutableIntState,
        paletteCount: MutableIntState,
        painting: MutableState<CodableColor?>,
        renderKey: MutableState<Set<Int>>,
        scope: CoroutineScope,
        index: Int,
        selectedColorCount: Int,
        color: CodableColor?,
    ) {
        val safeProject = project ?: return
        val palette = safeProject.colorPalette ?: return
        if (index !in palette.indices) {
            return
        }
        selectedColorIndex.intValue = index
        // A positive selectedColorCount is stored as is. Zero or a negative value falls back to
        // the 1-based position. Example: index 4 with count 0 stores 5. handleCellTap always
        // passes index + 1, so both paths give the same number there.
        paletteCount.intValue = selectedColorCount.takeIf { it > 0 } ?: (index + 1)
        // An explicit colour wins over the palette entry's own colour. The highlight run then uses
        // the holder just written.
        painting.value = color ?: palette[index].color
        launchRenderJob(
            project = safeProject,
            previewState = renderKey,
            scope = scope,
            renderKey = painting,
            renderChunk = paletteCount,
        )
    }

    /**
     * Draws one bead grid at a given zoom and offset, and routes touches to either the background
     * picker or the paint tools. The canvas redraws when the RedrawSignal fires: the signal's
     * current lambda increments a local tick. Reading that tick during composition both recomposes
     * this function and rebuilds the draw layer, which then reads the stroke buffer's latest
     * preview.
     */
    @Composable
    fun BeadGridCanvas(
        artwork: PixelArtProject,
        zoom: Float,
        offsetX: Float,
        offsetY: Float,
        mode: CanvasMode,
        hasReplaceColor: Boolean,
        replaceHighlight: Set<Int>,
        regionCells: Set<Int>,
        pickingBackground: Boolean,
        showGrid: Boolean,
        showCodes: Boolean,
        showOriginal: Boolean,
        originalBitmap: Bitmap?,
        externalMarks: Map<Int, CellEdit>,
        strokeBuffer: StrokeBuffer,
        redrawSignal: RedrawSignal,
        onPaintCells: (List<Pair<Int, Int>>) -> Unit,
        onGesture: (Int, Int) -> Unit,
        onStrokeStart: () -> Unit,
        onStrokeEnd: () -> Unit,
    ) {
        val density = LocalDensity.current
        // Each cell is 20 dp in pixels before zoom is applied. Example: at density 2.75 a cell is
        // 55 px. resolveCellAt and the layer use this same value, so hit-testing and drawing
        // agree.
        val cellSizePx = with(density) { 20.dp.toPx() }
        val redrawTick = remember { mutableIntStateOf(0) }
        // The signal's callback is pointed at this composition's tick counter.
        // BeadGridCanvasDisposable1 is returned as the cleanup for when the signal changes or the
        // canvas leaves composition.
        DisposableEffect(redrawSignal) {
            redrawSignal.current = { redrawTick.intValue++ }
            BeadGridCanvasDisposable1(redrawSignal)
        }
        val tick = redrawTick.intValue
        // The paintable-cell index is reset to null whenever the project id changes. While it is
        // null, the paint gestures below are not installed, so painting waits until
        // PaintableCellsEffect has filled it.
        val paintableCells = remember(artwork.projectId) { mutableStateOf<CellIndex?>(null) }
        // Code labels are hidden while the original image is shown, even when showCodes is on. The
        // effect below is keyed on the combined flag.
        val showCodeLabels = showCodes && !showOriginal
        LaunchedEffect(
            artwork.projectId,
            artwork.beadsRevision,
            showGrid,
            showCodeLabels,
            cellSizePx,
            block = PaintableCellsEffect(artwork, cellSizePx, showGrid, showCodeLabels, paintableCells),
        )
        val originalImage = remember(originalBitmap) {
            originalBitmap?.asImageBitmap()
        }
        // The bead layer and the original image cross-fade over 220 ms. The two targets always sum
        // to 1, so one layer fades in exactly as the other fades out.
        val beadLayerAlpha = animateFloatAsState(
            targetValue = if (showOriginal) 0f else 1f,
            animationSpec = tween(220),
            label = "beadLayerAlpha",
        )
        val originalLayerAlpha = animateFloatAsState(
            targetValue = if (showOriginal) 1f else 0f,
            animationSpec = tween(220),
            label = "originalLayerAlpha",
        )
        // touchSlopPx is the 10 dp move threshold given to both gesture handlers. tapRadiusPx, at
        // 4 dp, goes only to the paint handler.
        val touchSlopPx = with(density) { 10.dp.toPx() }
        val tapRadiusPx = with(density) { 4.dp.toPx() }
        // pointerInput blocks restart only when their keys change, and zoom and offsets are not
        // among those keys. The handlers read these updated states instead, so pan and zoom take
        // effect without restarting a gesture.
        val zoomState = rememberUpdatedState(zoom)
        val offsetXState = rememberUpdatedState(offsetX)
        val offsetYState = rememberUpdatedState(offsetY)
        val rows = artwork.gridHeight
        val columns = artwork.gridWidth
        // Only one input mode is active at a time. Background picking takes precedence. Paint
        // gestures need a mode other than BROWSE, the original image hidden and the paintable-cell
        // index ready. In every other case the canvas takes no touch input, though the outer
        // transformable can still pan and zoom.
        val gestureModifier = if (pickingBackground && !showOriginal) {
            Modifier.pointerInput(
                columns,
                rows,
                pickingBackground,
                block = EditGestureHandler(
                    touchSlopPx, artwork, cellSizePx, zoomState, offsetXState, offsetYState, onGesture,
                ),
            )
        } else if (mode != CanvasMode.BROWSE && !showOriginal && paintableCells.value != null) {
            // Keyed on the palette too: the handlers paint from the artwork they were made with,
            // so a colour that joins the palette needs them made again.
            Modifier.pointerInput(
                mode,
                columns,
                rows,
                showOriginal,
                artwork.colorPalette,
                block = PaintGestureHandler(
                    mode, onStrokeEnd, tapRadiusPx, onStrokeStart, onPaintCells, touchSlopPx, artwork,
                    cellSizePx, zoomState, offsetXState, offsetYState, onGesture,
                ),
            )
        } else {
            Modifier
        }
        // The layer is built anew on each redraw tick, so its draw block sees the buffer's latest edits.
        val layer = remember(tick, artwork, zoom, offsetX, offsetY, originalImage, showOriginal, mode, replaceHighlight, regionCells, showGrid, externalMarks) {
            BeadGridCanvasLayer(
                artwork, cellSizePx, zoom, offsetX, offsetY, originalImage, density, beadLayerAlpha,
                showOriginal, paintableCells, mode, hasReplaceColor, replaceHighlight, regionCells, showGrid,
                strokeBuffer, externalMarks, originalLayerAlpha,
            )
        }
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize().background(backgroundColor).then(gestureModifier),
        ) {
            // The layer is called with the BoxWithConstraints scope, so it is drawn inside the
            // canvas's constraints.
            layer(this)
        }
    }

    // Mirrors the bead grid; horizontal flips columns, otherwise rows are flipped.
    fun flipArtwork(
        canEdit: Boolean,
        isGuest: Boolean,
        artwork: PixelArtProject,
        strokeBuffer: StrokeBuffer,
        redrawSignal: RedrawSignal,
        viewModel: AppViewModel,
        strokeActive: MutableState<Boolean>,
        onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)?,
        strokeId: MutableState<String>,
        syncEnabled: State<Boolean>,
        syncClient: WebSyncManager,
        undoStack: SnapshotStateList<CanvasSnapshot>,
        replaceHighlight: MutableState<Set<Int>>,
        replaceSourceIndex: MutableIntState,
        replaceSourceNumber: MutableIntState,
        replaceSourceColor: MutableState<CodableColor?>,
        replaceSide: MutableState<ReplaceSide>,
        mode: MutableState<CanvasMode>,
        scope: CoroutineScope,
        horizontal: Boolean,
    ) {
        // Flipping is refused for viewers without edit rights, for guests and for grids with no
        // beads. These are the same conditions that make canFlip false in renderCanvasScreen.
        if (!canEdit || isGuest || artwork.countBeads() <= 0) {
            return
        }
        // An open stroke is committed first. Its cells are applied to the unflipped grid and then
        // flipped along with everything else, rather than landing at their pre-flip coordinates
        // afterwards.
        if (strokeActive.value) {
            endStroke(
                strokeBuffer, isGuest, onGuestStroke, redrawSignal, viewModel, strokeId, strokeActive, artwork,
                syncEnabled, syncClient,
            )
        }
        // Leftover preview and local changes are dropped so they are not drawn at their old
        // positions over the mirrored grid.
        strokeBuffer.clearLocalChanges()
        strokeBuffer.clearPreview()
        redrawSignal.bump()
        // The undo snapshot is taken before the grid is replaced, so one undo restores the
        // unflipped layout.
        snapshotHistory(viewModel, undoStack)
        val artworkState = viewModel.projectState
        val current = artworkState.value
        // The project is read again after endStroke, which may have committed cells. The beads are
        // checked again because the committed state may differ from the artwork passed in.
        if (current != null && current.countBeads() > 0) {
            val flipped = current.copy()
            val columns = flipped.gridWidth
            val rows = flipped.gridHeight
            // A new columns-by-rows grid of nulls is built, so empty cells stay empty after
            // mirroring. A missing source cell is skipped through getOrNull.
            val cells = ArrayList<MutableList<Bead?>>(columns)
            for (column in 0 until columns) {
                val cellColumn = ArrayList<Bead?>(rows)
                for (row in 0 until rows) {
                    cellColumn.add(null)
                }
                cells.add(cellColumn)
            }
            // Each bead moves to the mirrored column and its own x and y are rewritten to match.
            // Example: with 5 columns, column 0 goes to 4, column 1 goes to 3, and the middle
            // column 2 stays where it is.
            if (horizontal) {
                for (column in 0 until columns) {
                    val target = columns - 1 - column
                    for (row in 0 until rows) {
                        val bead = flipped.beads.getOrNull(column)?.getOrNull(row) ?: continue
                        cells[target][row] = bead.copy(x = target, y = row)
                    }
                }
            } else {
                // Rows mirror the same way. With 8 rows, row 0 goes to 7 and row 3 goes to 4, and
                // the column is kept.
                for (column in 0 until columns) {
                    for (row in 0 until rows) {
                        val bead = flipped.beads.getOrNull(column)?.getOrNull(row) ?: continue
                        val target = rows - 1 - row
                        cells[column][target] = bead.copy(x = column, y = target)
                    }
                }
            }
            // The flipped copy gets the new grid and is recounted before it is published. recount
            // runs on the new bead lists.
            flipped.beads = cells
            flipped.recount()
            artworkState.value = flipped
            viewModel.onProjectChanged()
        }
        // Any replace selection is reset, because the highlighted cell positions no longer match
        // the mirrored grid.
        clearReplaceState(replaceHighlight, replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide)
        if (mode.value == CanvasMode.REPLACE_ALL && readColorOption(replaceSourceColor)) {
            launchRenderJob(artwork, replaceHighlight, scope, replaceSourceColor, replaceSourceNumber)
        }
    }

    fun handleCellTap(
        project: PixelArtProject?,
        editMode: MutableState<CanvasMode>,
        replaceSide: MutableState<ReplaceSide>,
        targetIndex: MutableIntState,
        selectedColorIndex: MutableIntState,
        paletteCount: MutableIntState,
        painting: MutableState<CodableColor?>,
        renderKey: MutableState<Set<Int>>,
        scope: CoroutineScope,
        renderChunk: MutableIntState,
        index: Int,
    ) {
        // When the mode is not REPLACE_ALL, the tap only stores the index in renderChunk. When it
        // is, the index must be a valid palette position. The target side records it as the
        // target, and the source side selects it as the source with number index + 1.
        if (editMode.value != CanvasMode.REPLACE_ALL) {
            renderChunk.intValue = index
            return
        }

        val safeProject = project ?: return
        val palette = safeProject.colorPalette ?: return
        if (index !in palette.indices) {
            return
        }
        val targeted = palette[index]
        if (replaceSide.value == ReplaceSide.TARGET) {
            targetIndex.intValue = index
        } else {
            selectPaletteIndex(
                project = safeProject,
                selectedColorIndex = selectedColorIndex,
                paletteCount = paletteCount,
                painting = painting,
                renderKey = renderKey,
                scope = scope,
                index = index,
                selectedColorCount = index + 1,
                color = targeted.color,
            )
        }
    }

    fun fitToViewport(
        apply: Boolean,
        key: String,
        viewportSize: MutableState<Pair<Int, Int>>,
        contentWidthPx: Float,
        contentHeightPx: Float,
        fitScale: MutableFloatState,
        zoom: MutableFloatState,
        offsetX: MutableFloatState,
        offsetY: MutableFloatState,
        layoutReady: MutableState<Boolean>,
        manualTransformed: MutableState<Boolean>,
        fittedKey: MutableState<String>,
    ) {
        // The zoom is fitted so the content fills 92% of the tighter viewport dimension. Example:
        // a 1080 by 1600 viewport and 600 by 800 content give min(1.656, 1.84), which is 1.656.
        // Nothing happens until the viewport has been measured and apply is true.
        val (viewportWidth, viewportHeight) = viewportSize.value
        if (viewportWidth > 0 && viewportHeight > 0 && apply) {
            val scale = minOf(
                viewportWidth * 0.92f / contentWidthPx,
                viewportHeight * 0.92f / contentHeightPx,
            )
            fitScale.floatValue = scale
            zoom.floatValue = scale
            offsetX.floatValue = 0f
            offsetY.floatValue = 0f
            // A fit centres the content with zero offsets, marks the layout ready, clears the
            // manual-transform flag and records the key. Later code compares fittedKey with the
            // viewport key to decide whether a refit is due.
            layoutReady.value = true
            manualTransformed.value = false
            fittedKey.value = key
        }
    }

    /**
     * Recomputes only the fit scale, with the same 92% rule. The current zoom and offsets are left
     * alone, so a viewport resize does not undo a pan or zoom the user made.
     */
    fun updateFitScale(
        viewportSize: MutableState<Pair<Int, Int>>,
        contentWidthPx: Float,
        contentHeightPx: Float,
        fitScale: MutableFloatState,
    ) {
        val (viewportWidth, viewportHeight) = viewportSize.value
        if (viewportWidth > 0 && viewportHeight > 0) {
            fitScale.floatValue = minOf(
                viewportWidth * 0.92f / contentWidthPx,
                viewportHeight * 0.92f / contentHeightPx,
            )
        }
    }

    suspend fun markFirstRunIfNeeded(
        canPop: Boolean,
        interactionBlocked: Boolean,
        context: Context,
        firstRunVisible: MutableState<Boolean>,
    ) {
        // Nothing is read when the screen can pop back or interaction is blocked.
        if (canPop || interactionBlocked) {
            return
        }
        // Only the first value from the data store is read. A missing key counts as not seen, so a
        // fresh install shows the first-run tip.
        val seen = context.editorOnboardingDataStore.data.first()[EditorPrefs.hasSeenWebSyncTipKey] ?: false
        if (!seen) {
            firstRunVisible.value = true
        }
    }

    fun resolveCellAt(
        point: Offset,
        viewportWidth: Float,
        viewportHeight: Float,
        columns: Int,
        rows: Int,
        cellSize: Float,
        zoom: Float,
        offsetX: Float,
        offsetY: Float,
    ): Pair<Int, Int>? {
        // Inverts the centring used for drawing. The grid plus twice the inset is scaled by zoom
        // and centred, and then offsets are added. Example, assuming gridInset returned 4: a 1000
        // by 800 viewport, a 10 by 10 grid, cellSize 20 and zoom 2 give left 292 and top 192. A
        // touch at (350, 250) maps to local (25, 25), which is cell (1, 1).
        val outerMargin = BeadPainter.gridInset(cellSize)
        val border = BeadPainter.gridInset(cellSize) * 2
        val left = (viewportWidth - (columns * cellSize + border) * zoom) / 2f + offsetX
        val top = (viewportHeight - (rows * cellSize + border) * zoom) / 2f + offsetY
        val mapX = (point.x - left) / zoom - outerMargin
        val mapY = (point.y - top) / zoom - outerMargin
        // floor, not truncation, is used, so points just left of or above the grid give -1 and
        // count as a miss instead of rounding into column or row 0.
        val column = floor(mapX / cellSize).toInt()
        val row = floor(mapY / cellSize).toInt()
        // A miss is logged at debug level with the whole calculation and returns null. Callers
        // must treat null as a touch outside the grid.
        if (column !in 0 until columns || row !in 0 until rows) {
            Log.d(
                "BeadPaint",
                "resolveEditorCell miss tap=$point local=($mapX,$mapY) cell=($column,$row) grid=${columns}x$rows scale=$zoom cellSize=$cellSize start=($left,$top)",
            )
            return null
        }
        return column to row
    }

    // Cells are packed as column * 10000 + row.
    fun drawSelectionHighlight(
        scope: DrawScope,
        project: PixelArtProject,
        selectedCells: Set<Int>,
        cellSize: Float,
    ) {
        // Fills each selected cell with translucent accent colour and then draws a white outline
        // on top. Packed keys outside the grid are skipped. An empty set draws nothing.
        val fill = CanvasAccentColor.copy(alpha = 0.52f)
        selectedCells.forEach { packed ->
            val column = packed / 10000
            val row = packed % 10000
            if (column !in 0 until project.gridWidth || row !in 0 until project.gridHeight) {
                return@forEach
            }
            val rect = BeadPainter.cellRect(cellSize, 0.5f, Offset.Zero, column, row)
            scope.drawRect(
                color = fill,
                topLeft = rect.topLeft,
                size = rect.size,
            )
            // The outline is 12% of the cell's shorter side with a 0.8 px floor. Example: a 20 px
            // cell gets 2.4 px. The floor takes over below about 6.7 px per side.
            scope.drawRect(
                color = Color.White.copy(alpha = 0.85f),
                topLeft = rect.topLeft,
                size = rect.size,
                style = Stroke(maxOf(0.8f, minOf(rect.width, rect.height) * 0.12f)),
            )
        }
    }

    fun drawPaletteOverlay(
        scope: DrawScope,
        project: PixelArtProject,
        selectedSet: Set<Int>,
        cellSize: Float,
        paletteColor: Boolean,
    ) {
        // Dims the whole grid with 52% black and then redraws the selected cells in full colour so
        // they stand out. Finally it outlines the selection's outer border. The dimming is drawn
        // even when the set is empty, and the early return below only skips the border.
        val width = project.gridWidth
        val height = project.gridHeight
        scope.drawRect(
            color = Color.Black.copy(alpha = 0.52f),
            topLeft = Offset.Zero,
            size = Size(width * cellSize, height * cellSize),
        )

        selectedSet.forEach { packed ->
            val column = packed / 10000
            val row = packed % 10000
            if (column !in 0 until width || row !in 0 until height) {
                return@forEach
            }
            // Only cells that hold a visibly drawn bead are redrawn. Selected empty cells stay
            // dimmed, but they still get border lines in the second pass.
            val cell = project.beads.getOrNull(column)?.getOrNull(row) ?: return@forEach
            if (!BeadPainter.hasVisibleBead(cell)) {
                return@forEach
            }
            val rect = BeadPainter.cellRect(cellSize, 0.5f, Offset.Zero, column, row)
            // Highlighted beads go through the longer drawCellBox overload, which also receives
            // the bead, the palette, the origin and the cell size. Other beads use the short form.
            if (BeadPainter.isHighlighted(cell, project.colorPalette)) {
                BeadPainter.drawCellBox(
                    scope,
                    BeadPainter.cellRect(cellSize, 0.5f, Offset.Zero, column, row),
                    cell.color,
                    false,
                    paletteColor,
                    cell.colorIndex,
                    cell.beadId,
                    cell,
                    project.colorPalette,
                    Offset.Zero,
                    cellSize,
                )
            } else {
                BeadPainter.drawCellBox(
                    scope,
                    rect,
                    cell.color,
                    false,
                    paletteColor,
                    cell.colorIndex,
                    cell.beadId,
                )
            }
        }

        if (selectedSet.isEmpty()) {
            return
        }
        val strokeColor = CanvasOutlineColor.copy(alpha = 0.95f)
        val stroke = maxOf(1.5f, cellSize * 0.08f)
        selectedSet.forEach { packed ->
            val column = packed / 10000
            val row = packed % 10000
            if (column !in 0 until width || row !in 0 until height) {
                return@forEach
            }
            val rect = BeadPainter.cellRect(cellSize, 0.5f, Offset.Zero, column, row)
            // A side is drawn only where the neighbouring packed key is not selected, so shared
            // inner edges disappear. Example: with 20003 and 20004, which are column 2 rows 3 and
            // 4, the first cell gets no bottom line and the second gets no top line.
            if ((row - 1 + (column * 10000)) !in selectedSet) {
                scope.drawLine(
                    color = strokeColor,
                    start = rect.topLeft,
                    end = rect.topRight,
                    strokeWidth = stroke,
                )
            }
            if ((row + 1 + (column * 10000)) !in selectedSet) {
                scope.drawLine(
                    color = strokeColor,
                    start = rect.bottomLeft,
                    end = rect.bottomRight,
                    strokeWidth = stroke,
                )
            }
            if (((column - 1) * 10000) + row !in selectedSet) {
                scope.drawLine(
                    color = strokeColor,
                    start = rect.topLeft,
                    end = rect.bottomLeft,
                    strokeWidth = stroke,
                )
            }
            if (((column + 1) * 10000) + row !in selectedSet) {
                scope.drawLine(
                    color = strokeColor,
                    start = rect.topRight,
                    end = rect.bottomRight,
                    strokeWidth = stroke,
                )
            }
        }
    }

    fun drawPreviewEdits(
        scope: DrawScope,
        project: PixelArtProject,
        edits: LinkedHashMap<Int, CellEdit>,
        cellSize: Float,
        showCodes: Boolean,
    ) {
        // Draws the uncommitted stroke preview over the grid. Keys outside the grid are skipped.
        // Paint edits are drawn as bead boxes, and erase edits as checkerboard squares.
        val lightChecker = Color(0xFFF4F5F7)
        val darkChecker = Color(0xFFE8EAEF)
        for ((packed, edit) in edits) {
            val column = packed / 10000
            val row = packed % 10000
            if (column !in 0 until project.gridWidth || row !in 0 until project.gridHeight) {
                continue
            }
            if (edit is PaintEdit) {
                // The stored palette index is used when it is in range. Otherwise the palette is
                // searched for an entry whose ARGB equals the edit's colour. If neither matches,
                // the index is -1 and that cell is not drawn.
                val paletteIndex = edit.paletteIndex.takeIf { it >= 0 && it < project.colorPalette.size }
                    ?: project.colorPalette.indexOfFirst { it.color.argb() == edit.colorId }
                if (paletteIndex >= 0) {
                    val entry = project.colorPalette[paletteIndex]
                    val rect = BeadPainter.cellRect(cellSize, 0.5f, Offset.Zero, column, row)
                    // The box's code is the 1-based palette position, the same numbering that
                    // paintCells writes into StrokeCell.
                    BeadPainter.drawCellBox(
                        scope,
                        rect,
                        edit.colorId,
                        false,
                        showCodes,
                        paletteIndex + 1,
                        entry.beadId,
                    )
                }
                continue
            }
            // Erased cells are covered with a full-cell rectangle (inset 0) in checker colours by
            // parity. Example: cell (3, 4) has an odd sum, so it gets the darker shade, and the
            // bead below is hidden until the erase is committed.
            if (edit == EraseEdit) {
                val rect = BeadPainter.cellRect(cellSize, 0f, Offset.Zero, column, row)
                scope.drawRect(
                    color = if ((column + row) % 2 == 0) lightChecker else darkChecker,
                    topLeft = rect.topLeft,
                    size = rect.size,
                )
            }
        }
    }

    /**
     * Builds the editor screen for a host or a guest. A guest is any caller that supplies
     * onGuestStroke. The function collects view-model and sync flows, holds all tool, viewport,
     * undo and stroke state, and runs effects that react to project, sync and pairing changes. It
     * then lays out the top bar, toolbar, canvas, edit panel and dialogs, and passes the same
     * state holders into every action object.
     */
    @Composable
    fun renderCanvasScreen(
        viewModel: AppViewModel,
        onBack: () -> Unit,
        modifier: Modifier,
        onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)? = null,
        onReplaceColor: ((Any?, Any?, Any?, Any?) -> Unit)? = null,
        onCellPainted: ((Int, Int) -> Unit)? = null,
        onStrokeStart: (() -> Unit)? = null,
        externalMarks: Map<Int, CellEdit> = emptyMap(),
        editable: Boolean = true,
        loading: Boolean = false,
        hintText: String? = null,
        onUndoOverride: (() -> Boolean)? = null,
        externalUndo: Boolean = false,
        externalCanUndo: Boolean = false,
        dialogArtwork: PixelArtProject? = null,
        overrideArtwork: PixelArtProject? = null,
        pairingSession: PairingSession? = null,
        showPairingBar: Boolean = false,
        joining: Boolean = false,
        pairingCode: String = "",
        onPairingConfirm: (() -> Unit)? = null,
        restoreToken: Long = 0L,
        guestBitmap: Bitmap? = null,
        collaborative: Boolean = false,
        onGuestArtworkMissing: (() -> Unit)? = null,
        onGuestBitmapLoaded: ((Any?) -> Unit)? = null,
        onSaved: ((Any?) -> Unit)? = null,
        onOpenSaved: ((Any?) -> Unit)? = null,
    ) {
        val artworkState = viewModel.project.collectAsStateWithLifecycle()
        val savedWorkState = viewModel.importedEvent.collectAsStateWithLifecycle()
        // An override project, which the guest view uses, replaces the view model's project
        // everywhere below, including sizing, drawing and editing.
        val artwork = overrideArtwork ?: artworkState.value
        val isGuest = onGuestStroke != null
        val reloadingState = viewModel.loading.collectAsStateWithLifecycle()
        val sourceBitmapState = viewModel.previewBitmap.collectAsStateWithLifecycle()
        val context = LocalContext.current
        val syncClient = remember { WebSyncManager.getInstance(context) }
        val syncEnabledState = syncClient.enabledFlow().collectAsStateWithLifecycle()
        val peerCountState = syncClient.peerCountFlow().collectAsStateWithLifecycle()
        val syncEventState = syncClient.eventVersionFlow().collectAsStateWithLifecycle()
        val showSyncDialog = remember { mutableStateOf(false) }
        val showTapGuide = remember { mutableStateOf(false) }
        val tapGuideChecked = remember { mutableStateOf(false) }
        val guideAnchor = remember { mutableStateOf<Rect?>(null) }
        val loadedBitmap = remember { mutableStateOf<Bitmap?>(null) }
        // A guest prefers the bitmap passed in and falls back to the view model's preview. Hosts
        // always use the preview. When both are null, the bitmap loaded by LoadSourceBitmapEffect
        // is used.
        val displayBitmap = if (isGuest) {
            guestBitmap ?: sourceBitmapState.value
        } else {
            sourceBitmapState.value
        }
        LaunchedEffect(
            isGuest,
            artwork?.projectId,
            displayBitmap,
            block = LoadSourceBitmapEffect(isGuest, displayBitmap, viewModel, context, loadedBitmap),
        )
        val canvasBitmap = displayBitmap ?: readBitmap(loadedBitmap)
        val guestViewer = collaborative && pairingSession?.role == CollabRole.Guest
        val confirmDialogState = viewModel.cancelRequestedFlow.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()
        val view = LocalView.current
        val connectionStatus = pairingSession?.phase
        // The screen counts as busy while loading, or while joining and the pairing phase is
        // Connecting. Busy turns off editing and forces the edit panel to BROWSE.
        val busy = loading || (joining && connectionStatus == CollabRoomState.Connecting)
        val showPairingPanel = showPairingBar || joining
        // Hosts can edit whenever the screen is not busy. Guests also need editable.
        val canEdit = !busy && (!isGuest || editable)
        // The original image can be shown only when a bitmap exists. In a collaborative session it
        // is also withheld from the Guest role.
        val canShowOriginal = if (canvasBitmap != null) {
            if (collaborative) pairingSession?.role != CollabRole.Guest else true
        } else {
            false
        }

        // All editor state is remembered once per composition of the screen. Replace state starts
        // at index 0, number 0 and no colour, with the target at -1 and the source side chosen.
        // Zoom and fit scale start at 1 until the first fit runs.
        val mode = remember { mutableStateOf(CanvasMode.BROWSE) }
        val selectedColorIndex = remember { mutableIntStateOf(0) }
        val replaceSourceIndex = remember { mutableIntStateOf(0) }
        val replaceSourceNumber = remember { mutableIntStateOf(0) }
        val replaceTargetIndex = remember { mutableIntStateOf(-1) }
        val replaceSourceColor = remember { mutableStateOf<CodableColor?>(null) }
        val replaceSide = remember { mutableStateOf(ReplaceSide.SOURCE) }
        val fitScale = remember { mutableFloatStateOf(1f) }
        val zoom = remember { mutableFloatStateOf(1f) }
        val offsetX = remember { mutableFloatStateOf(0f) }
        val offsetY = remember { mutableFloatStateOf(0f) }
        val layoutReady = remember { mutableStateOf(false) }
        val fitApplied = remember { mutableStateOf(false) }
        val fittedKey = remember { mutableStateOf("") }
        val fitPending = remember { mutableStateOf(false) }
        val frozenViewport = remember { mutableStateOf<FrozenCanvasState?>(null) }
        val manualTransformed = remember { mutableStateOf(false) }
        val showGrid = remember { mutableStateOf(true) }
        val showCodes = remember { mutableStateOf(true) }
        val showOriginal = remember { mutableStateOf(false) }
        LaunchedEffect(canvasBitmap, guestViewer, block = ResetOriginalEffect(canvasBitmap, guestViewer, showOriginal))

        val showInfoDialog = remember { mutableStateOf(false) }
        val showRealisticPreview = remember { mutableStateOf(false) }
        val showExportDialog = remember { mutableStateOf(false) }
        val showColorPicker = remember { mutableStateOf(false) }
        val brushSize = remember { mutableIntStateOf(1) }
        val regionSelectActive = remember { mutableStateOf(false) }
        val regionTolerance = remember { mutableIntStateOf(0) }
        val regionMode = remember { mutableStateOf(FillDirection.EDGE) }
        val regionExpand = remember { mutableIntStateOf(0) }
        val pickingBackground = remember { mutableStateOf(false) }
        val regionCells = remember { mutableStateOf<Set<Int>>(emptySet()) }
        val saveResult = remember { mutableStateOf<Pair<NoticeKind, String>?>(null) }
        val saving = remember { mutableStateOf(false) }
        // The undo list is owned by this screen instance. Its redo list is found through
        // redoStackOf, keyed on this same object.
        val undoStack = remember { mutableStateListOf<CanvasSnapshot>() }
        val strokeId = remember { mutableStateOf("") }
        val lastPaintedCell = remember { mutableIntStateOf(-1) }
        val replaceHighlight = remember { mutableStateOf<Set<Int>>(emptySet()) }
        // One stroke buffer and one redraw signal are shared by paintCells, endStroke, the canvas
        // and every action that clears a stroke. Replacing either one would cut the canvas off
        // from edits.
        val strokeBuffer = remember { StrokeBuffer() }
        val redrawSignal = remember { RedrawSignal() }
        val lastSoundTime = remember { mutableStateOf(0L) }
        val strokeActive = remember { mutableStateOf(false) }

        LaunchedEffect(
            artwork?.projectId,
            mode.value,
            canEdit,
            selectedColorIndex.intValue,
            block = ModeSyncEffect(artwork, canEdit, isGuest, busy, mode, selectedColorIndex),
        )
        // Region selection is open only to hosts, only when the screen is not busy, and only when
        // there are beads. Applying it also needs a positive tolerance and at least one selected
        // cell.
        val canSelectRegion = !isGuest && !busy && (artwork?.countBeads() ?: 0) > 0
        val canApplyRegion = canSelectRegion && regionTolerance.intValue > 0 && regionCells.value.isNotEmpty()
        // Region cells are drawn only while the region sheet is open. The set itself is kept, and
        // the sheet's close action clears it.
        val visibleRegion = if (regionSelectActive.value) regionCells.value else emptySet()
        LaunchedEffect(
            regionTolerance.intValue,
            regionMode.value,
            regionExpand.intValue,
            regionSelectActive.value,
            artwork?.beadsRevision,
            block = RegionSelectionEffect(
                artwork, regionSelectActive, pickingBackground, regionCells, regionTolerance, regionMode, regionExpand,
            ),
        )
        LaunchedEffect(artwork?.projectId, isGuest, collaborative) {
            ShowDialogEffect(isGuest, collaborative, artwork, context, tapGuideChecked, showTapGuide, scope).run()
        }
        val hostView = LocalView.current
        // The screen stays on while a browser page follows the canvas.
        DisposableEffect(isSyncEnabled(syncEnabledState)) {
            hostView.keepScreenOn = syncEnabledState.value
            BeadCanvasScreenDisposable6(hostView)
        }
        DisposableEffect(Unit) { BeadCanvasScreenDisposable7(syncClient) }
        LaunchedEffect(
            readSyncEventVersion(syncEventState),
            block = SyncEventEffect(
                isGuest, syncClient, viewModel, syncEnabledState, strokeActive, artworkState, mode,
                replaceSourceColor, artwork, replaceHighlight, scope, replaceSourceNumber,
            ),
        )
        LaunchedEffect(
            artworkState.value?.beadsRevision,
            isSyncEnabled(syncEnabledState),
            isGuest,
            readToggle(strokeActive),
            block = SyncBaselineEffect(isGuest, syncClient, syncEnabledState, strokeActive, artworkState),
        )
        LaunchedEffect(artwork?.beadsRevision, block = ArtworkChangedEffect(artwork, viewModel))
        // A save is skipped while loading or while another save is running, so repeated taps do
        // not start overlapping saves.
        val saveAction = {
            if (!loading && !saving.value) {
                scope.launch { saveWork(isGuest, pairingSession, null, viewModel, saving, saveResult) }
            }
        }
        // With external undo the caller decides whether undo is possible. Otherwise undo needs a
        // non-empty local list. Undo is never possible without edit rights.
        val canUndo = if (canEdit) {
            if (externalUndo) externalCanUndo else undoStack.isNotEmpty()
        } else {
            false
        }
        LaunchedEffect(
            artwork?.beadsRevision,
            replaceSourceNumber.intValue,
            replaceSourceColor.value,
            block = ReplaceHighlightEffect(artwork, replaceHighlight, scope, replaceSourceColor, replaceSourceNumber),
        )
        LaunchedEffect(
            artwork?.beadsRevision,
            readToggle(strokeActive),
            block = StrokeResetEffect(strokeBuffer, strokeActive, artwork, redrawSignal),
        )
        val initialModeApplied = remember { mutableStateOf(false) }
        LaunchedEffect(
            busy,
            connectionStatus,
            block = ConnectionStateEffect(
                busy, connectionStatus, strokeBuffer, redrawSignal, replaceHighlight, mode, strokeActive,
                replaceSourceIndex, replaceSourceNumber, replaceTargetIndex, replaceSourceColor, replaceSide,
            ),
        )
        LaunchedEffect(
            isGuest,
            connectionStatus,
            overrideArtwork?.beadsRevision,
            block = GuestArtworkEffect(
                isGuest, connectionStatus, overrideArtwork, pairingSession, onGuestArtworkMissing, canEdit, artwork,
                strokeBuffer, redrawSignal, onBack, viewModel, artworkState, mode, selectedColorIndex, strokeActive,
            ),
        )
        LaunchedEffect(
            collaborative,
            restoreToken,
            readToggle(strokeActive),
            block = RestoreArtworkEffect(collaborative, overrideArtwork, viewModel, strokeActive, artworkState),
        )
        // The notice block is remembered per guest flag and connection phase, so the effect below
        // receives the same object for the same keys.
        val connectionNotice = remember(isGuest, connectionStatus) {
            ConnectionNoticeEffect(isGuest, connectionStatus)
        }
        LaunchedEffect(isGuest, connectionStatus, block = connectionNotice)
        LaunchedEffect(
            isGuest,
            pairingSession?.role,
            sourceBitmapState.value,
            block = BitmapPreviewEffect(
                isGuest, pairingSession, onGuestBitmapLoaded, guestBitmap, sourceBitmapState, viewModel,
            ) as suspend CoroutineScope.() -> Unit,
        )
        LaunchedEffect(
            isGuest,
            artwork?.projectId,
            block = InitialModeEffect(isGuest, artwork, canEdit, initialModeApplied, mode, selectedColorIndex),
        )

        Box(modifier = modifier.fillMaxSize().background(backgroundColor)) {
            Column(modifier = Modifier.fillMaxSize()) {
                ApplySystemBars(backgroundColor.toArgb())
                val title = artwork?.name ?: "拼豆作品"
                CanvasTopBar(
                    title,
                    busy,
                    BeadCanvasBackAction(isGuest, busy, onBack, viewModel),
                    saveAction,
                    remember { { showExportDialog.value = true } },
                    remember { { showInfoDialog.value = true } },
                    remember { { showRealisticPreview.value = true } },
                )
                if (artwork != null) {
                    // The content size is the grid in pixels plus the inset on both sides.
                    // Example: a 30-column grid at 40 px per cell is 1200 px plus twice the inset.
                    // A grid with zero columns or rows makes hasContent false, and the canvas
                    // stays hidden.
                    val cellSizePx = with(LocalDensity.current) { 20.dp.toPx() }
                    val inset = BeadPainter.gridInset(cellSizePx)
                    val contentWidth = artwork.gridWidth * cellSizePx + inset * 2
                    val contentHeight = artwork.gridHeight * cellSizePx + inset * 2
                    val hasContent = contentWidth > 0f && contentHeight > 0f
                    // The viewport key combines the project id and the grid size. Example: project
                    // p1 at 30 by 40 gives "p1_30x40". A resized grid in the same project
                    // therefore compares unequal to the fitted key.
                    val viewportKey = artwork.projectId + "_" + artwork.gridWidth + "x" + artwork.gridHeight
                    val viewportSize = remember { mutableStateOf(0 to 0) }
                    val fitScaleState = rememberUpdatedState(readScaleValue(fitScale))
                    val needsRefit = !(viewportKey == readFittedKey(fittedKey) && !isFitApplied(fitApplied))
                    SideEffect(
                        ViewportSideEffect(
                            artwork, viewportKey, reloadingState, frozenViewport, zoom, offsetX, offsetY, fittedKey,
                            fitApplied, viewportSize, contentWidth, contentHeight, fitScale, hasContent, layoutReady,
                            fitPending,
                        ),
                    )
                    // The operator precedence here is (not reloading and no refit) or nothing
                    // frozen. In that case a live view is built from the current zoom and offsets,
                    // provided the layout is ready. Otherwise the frozen view is reused, so the
                    // canvas holds still while reloading or refitting.
                    val viewport = if (!readEnabled(reloadingState) && !needsRefit || frozenViewport.value == null) {
                        if (hasContent && readActiveFlag(layoutReady)) {
                            FrozenCanvasState(artwork, readZoomValue(zoom), readOffsetX(offsetX), readOffsetY(offsetY))
                        } else {
                            null
                        }
                    } else {
                        frozenViewport.value
                    }
                    // The canvas is composed only with a view, non-empty content and a finished
                    // first layout. Before that, only the background box shows.
                    val showCanvas = viewport != null && hasContent && readActiveFlag(layoutReady)
                    CanvasToolbar(
                        artwork.countBeads(),
                        artwork.colorDistribution.size,
                        showGrid.value,
                        remember { { value: Boolean -> showGrid.value = value } },
                        showCodes.value,
                        remember { { value: Boolean -> showCodes.value = value } },
                        BeadCanvasAction(scope, manualTransformed, zoom, offsetX, offsetY, fitScale, lastPaintedCell),
                        canShowOriginal,
                        showOriginal.value,
                        ToggleOriginalReferenceAction(
                            canShowOriginal, showOriginal, mode, strokeBuffer, isGuest, onGuestStroke, redrawSignal,
                            viewModel, strokeId, strokeActive, artwork, syncEnabledState, syncClient, replaceHighlight,
                            replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide,
                            replaceTargetIndex, selectedColorIndex, lastPaintedCell,
                        ),
                        !isGuest,
                        isSyncEnabled(syncEnabledState),
                        readCount(peerCountState),
                        WebLanSyncTapAction(
                            isGuest, artwork, syncClient, canvasBitmap, showTapGuide, scope, context,
                            syncEnabledState, showSyncDialog,
                        ),
                        remember { { bounds: Rect? -> guideAnchor.value = bounds } },
                    )
                    if (pairingSession != null) {
                        CollaborationSessionHud(
                            pairingSession.phase,
                            pairingSession.role,
                            pairingSession.statusMessage,
                            artwork,
                            pairingSession.memberCount,
                            pairingSession.roomClosed,
                            pairingSession.guestStrokeSyncBackedUp,
                            pairingSession.guestOfflinePendingCount,
                            pairingSession.guestOfflineFlushInProgress,
                            pairingSession.reconnectSecondsLeft,
                            pairingSession.roundTripMs,
                            pairingSession.onEndRoom,
                            pairingSession.onLeaveRoom,
                        )
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .clipToBounds()
                            .background(backgroundColor),
                    ) {
                        // The size handler is rebuilt when the content size, the key or the
                        // reloading state changes. It receives every fit and viewport holder, so
                        // it can refit on measurement.
                        val sizeHandler = remember(hasContent, viewportKey, contentWidth, contentHeight, reloadingState) {
                            CanvasSizeHandler(
                                hasContent, viewportKey, viewportSize, fittedKey, contentWidth, contentHeight,
                                fitScale, fitApplied, reloadingState, zoom, offsetX, offsetY, layoutReady,
                                manualTransformed,
                            )
                        }
                        Box(modifier = Modifier.fillMaxSize().onSizeChanged(sizeHandler)) {
                            // Pinch and pan go through TransformHandler. It is given the fit
                            // scale, the stroke state, the stroke buffer and the sync client along
                            // with zoom and offsets.
                            val transformState = rememberTransformableState(
                                TransformHandler(
                                    fitScaleState, strokeActive, mode, strokeBuffer, isGuest, onGuestStroke,
                                    redrawSignal, viewModel, strokeId, artwork, syncEnabledState, syncClient, zoom,
                                    offsetX, offsetY,
                                ),
                            )
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(backgroundColor)
                                    .transformable(transformState),
                            ) {
                                // The paint, gesture and stroke handlers are built again on each
                                // recomposition from the current state holders. BeadGridCanvas
                                // installs the paint handlers only under the mode conditions it
                                // checks.
                                if (showCanvas && viewport != null) {
                                    val paintCellsHandler = BeadCanvasPaintLambda(
                                        canEdit, isGuest, strokeBuffer, artwork, redrawSignal, onCellPainted,
                                        viewModel, undoStack, mode, selectedColorIndex, syncClient, lastPaintedCell,
                                        syncEnabledState, view, lastSoundTime,
                                    )
                                    val gestureHandler = BeadCanvasPaintLambda2(
                                        artwork, canEdit, pickingBackground, regionTolerance, scope, regionCells,
                                        regionMode, regionExpand, regionSelectActive, mode, replaceSide,
                                        replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceHighlight,
                                        replaceTargetIndex, brushSize, isGuest, strokeBuffer, redrawSignal,
                                        onCellPainted, viewModel, undoStack, selectedColorIndex, syncClient,
                                        lastPaintedCell, syncEnabledState, view, lastSoundTime,
                                    )
                                    val strokeStartHandler = StrokeStartHandler(
                                        strokeBuffer, lastPaintedCell, strokeActive, onStrokeStart, isGuest,
                                        syncClient, strokeId, mode, syncEnabledState,
                                    )
                                    val strokeEndHandler = BeadCanvasEndStrokeAction(
                                        strokeBuffer, isGuest, onGuestStroke, redrawSignal, viewModel, strokeId,
                                        strokeActive, artwork, syncEnabledState, syncClient,
                                    )
                                    // The canvas draws the view's project, scale and offsets, not
                                    // the live ones. During a reload or refit it keeps showing the
                                    // frozen state.
                                    BeadGridCanvas(
                                        viewport.project,
                                        viewport.scale,
                                        viewport.offsetX,
                                        viewport.offsetY,
                                        mode.value,
                                        readColorOption(replaceSourceColor),
                                        replaceHighlight.value,
                                        visibleRegion,
                                        pickingBackground.value,
                                        showGrid.value,
                                        showCodes.value,
                                        showOriginal.value,
                                        canvasBitmap,
                                        externalMarks,
                                        strokeBuffer,
                                        redrawSignal,
                                        paintCellsHandler,
                                        gestureHandler,
                                        strokeStartHandler,
                                        strokeEndHandler,
                                    )
                                }
                                // While a background colour is being picked, a hint bar sits above
                                // the canvas. Its button ends picking and reopens the region
                                // sheet.
                                if (pickingBackground.value) {
                                    Box(
                                        modifier = Modifier
                                            .align(Alignment.TopCenter)
                                            .zIndex(3f)
                                            .padding(start = 12.dp, top = 8.dp, end = 12.dp),
                                    ) {
                                        Row(
                                            modifier = Modifier
                                                .clip(RoundedCornerShape(50))
                                                .background(Color.White.copy(alpha = 0.92f))
                                                .padding(horizontal = 14.dp, vertical = 10.dp),
                                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Icon(
                                                imageVector = Icons.Filled.TouchApp,
                                                contentDescription = null,
                                                modifier = Modifier.size(16.dp),
                                                tint = CanvasAccentColor,
                                            )
                                            Text(
                                                text = "点击画布上的背景色",
                                                color = CanvasAccentTextColor,
                                                fontSize = 13.sp,
                                                fontWeight = FontWeight.SemiBold,
                                            )
                                            Spacer(modifier = Modifier.weight(1f))
                                            TextButton(
                                                onClick = remember {
                                                    // Picking ends and the sheet comes back.
                                                    { pickingBackground.value = false; regionSelectActive.value = true }
                                                },
                                                content = { Text("完成") },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (showPairingPanel) {
                        // The pairing banner takes the edit panel's place. The confirm action
                        // calls the pairing callback when there is one, and otherwise does
                        // nothing.
                        val confirmAction = remember(onPairingConfirm) { { onPairingConfirm?.invoke(); Unit } }
                        CollaborationLockedDockBanner(
                            pairingCode,
                            joining,
                            onBack,
                            confirmAction,
                            Modifier.padding(horizontal = 12.dp).padding(top = 4.dp, bottom = 4.dp),
                        )
                    } else {
                        // The panel shows BROWSE while busy, but the stored mode stays as it is
                        // and returns once the screen is no longer busy.
                        val panelMode = if (busy) CanvasMode.BROWSE else mode.value
                        val modeChangeAction = BeadCanvasEditorToolAction(
                            busy, replaceHighlight, artwork, showOriginal, mode, strokeBuffer, isGuest,
                            onGuestStroke, redrawSignal, viewModel, strokeId, strokeActive, syncEnabledState,
                            syncClient, replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide,
                            replaceTargetIndex, selectedColorIndex,
                        )
                        val undoAction = CanvasUndoAction(
                            externalUndo, onUndoOverride, strokeBuffer, redrawSignal, undoStack, viewModel,
                            lastPaintedCell, strokeId, mode, replaceSourceColor, artwork, replaceHighlight, scope,
                            replaceSourceNumber,
                        )
                        val paletteTapAction = PaletteTapAction(
                            canEdit, artwork, mode, replaceSide, replaceTargetIndex, replaceSourceIndex,
                            replaceSourceNumber, replaceSourceColor, replaceHighlight, scope, selectedColorIndex,
                        )
                        val openColorPicker = remember(canEdit) { { if (canEdit) showColorPicker.value = true } }
                        val pickSourceSide = remember { { replaceSide.value = ReplaceSide.SOURCE } }
                        val pickTargetSide = remember { { replaceSide.value = ReplaceSide.TARGET } }
                        val replaceColorChanged = BeadCanvasAction(
                            artwork, replaceSourceColor, replaceTargetIndex, replaceSourceIndex,
                            replaceSourceNumber, replaceHighlight, scope,
                        )
                        val replaceConfirmAction = ReplaceConfirmAction(
                            canEdit, artwork, replaceHighlight, isGuest, onReplaceColor, viewModel,
                            replaceSourceColor, replaceSourceIndex, replaceTargetIndex, replaceSourceNumber,
                            undoStack, replaceSide,
                        )
                        val replaceCancelAction = ReplaceCancelAction(
                            mode, strokeBuffer, isGuest, onGuestStroke, redrawSignal, viewModel, strokeId,
                            strokeActive, artwork, syncEnabledState, syncClient, replaceHighlight,
                            replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide,
                            replaceTargetIndex, selectedColorIndex,
                        )
                        // Matches the guards inside flipArtwork, so the flip buttons are disabled
                        // exactly when a flip would do nothing.
                        val canFlip = canEdit && !isGuest && artwork.countBeads() > 0
                        val flipHorizontal = FlipAction(
                            canEdit, isGuest, artwork, strokeBuffer, redrawSignal, viewModel, strokeActive,
                            onGuestStroke, strokeId, syncEnabledState, syncClient, undoStack, replaceHighlight,
                            replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide, mode, scope, 0,
                        )
                        val flipVertical = FlipAction(
                            canEdit, isGuest, artwork, strokeBuffer, redrawSignal, viewModel, strokeActive,
                            onGuestStroke, strokeId, syncEnabledState, syncClient, undoStack, replaceHighlight,
                            replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide, mode, scope, 1,
                        )
                        val brushSizeSetter = remember { { size: Int -> brushSize.intValue = size } }
                        val openRegionSelect = remember(canSelectRegion) {
                            { if (canSelectRegion) regionSelectActive.value = true }
                        }
                        CanvasEditPanel(
                            artwork,
                            panelMode,
                            modeChangeAction,
                            canUndo,
                            undoAction,
                            // Redo has the undo's conditions, on the entries undo left behind.
                            canEdit && !externalUndo && redoStackOf(undoStack).isNotEmpty(),
                            { redo(strokeBuffer, redrawSignal, undoStack, viewModel, lastPaintedCell, strokeId) },
                            selectedColorIndex.intValue,
                            paletteTapAction,
                            openColorPicker,
                            readCellIndex(replaceSourceIndex),
                            replaceSourceNumber.intValue,
                            replaceSourceColor.value,
                            readIntValue(replaceTargetIndex),
                            readReplaceSide(replaceSide) == ReplaceSide.SOURCE,
                            pickSourceSide,
                            pickTargetSide,
                            replaceColorChanged,
                            replaceConfirmAction,
                            countSelected(replaceHighlight),
                            replaceCancelAction,
                            canFlip,
                            flipHorizontal,
                            flipVertical,
                            readBrushSize(brushSize),
                            brushSizeSetter,
                            canSelectRegion,
                            openRegionSelect,
                            Modifier.padding(horizontal = 12.dp).padding(top = 4.dp, bottom = 4.dp),
                        )
                    }
                }
                NavigationBarInset()
            }

            // The imported-work notice stays up until the view model's event is consumed. Opening
            // it passes the artwork id on before consuming the event.
            val savedWork = readSaveResult(savedWorkState)
            if (savedWork != null) {
                ResultNotice(
                    NoticeKind.SUCCESS,
                    "已保存",
                    "作品已收入「我的作品」",
                    { viewModel.consumeImportedEvent() },
                    Modifier.zIndex(3000f),
                    false,
                    {
                        onOpenSaved?.invoke(savedWork.artworkId)
                        viewModel.consumeImportedEvent()
                    },
                )
            }
            // Guests see a success notice without a dismiss option, but they get an open action
            // that clears it. Failure notices, and every notice shown to a host, can be dismissed.
            val saveToast = readSaveToast(saveResult)
            if (saveToast != null) {
                val (kind, message) = saveToast
                val noticeTitle = if (kind == NoticeKind.SUCCESS) "已保存" else "保存失败"
                val dismissible = kind != NoticeKind.SUCCESS || !isGuest
                val openAction = if (kind == NoticeKind.SUCCESS && isGuest) {
                    { saveResult.value = null }
                } else {
                    null
                }
                ResultNotice(
                    kind,
                    noticeTitle,
                    message,
                    remember { { saveResult.value = null } },
                    Modifier.zIndex(3000f),
                    dismissible,
                    openAction,
                )
            }
            // The hint appears only for guests who cannot edit, only when a hint is given and only
            // when the pairing panel is hidden.
            if (isGuest && !canEdit && hintText != null && !showPairingPanel) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 24.dp, end = 24.dp, bottom = 120.dp),
                ) {
                    Text(
                        text = hintText,
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White.copy(alpha = 0.92f))
                            .padding(horizontal = 14.dp, vertical = 8.dp),
                        color = CanvasHintTextColor,
                        fontSize = 13.sp,
                    )
                }
            }
        }

        // Dismissing the prompt answers the cancel request with false, and the second button
        // answers true. Saving first calls consumeCancelRequest, and a false result shows the
        // error notice.
        if (readDialogVisible(confirmDialogState)) {
            AlertDialog(
                onDismissRequest = { viewModel.respondToCancelRequest(false) },
                confirmButton = {
                    TextButton(
                        onClick = {
                            scope.launch {
                                // A failed save keeps the prompt open and says so.
                                if (!viewModel.consumeCancelRequest()) {
                                    saveResult.value = NoticeKind.ERROR to "保存失败，请重试"
                                }
                            }
                        },
                    ) { Text("保存") }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.respondToCancelRequest(true) }) { Text("不保存") }
                },
                title = { Text("保存修改？") },
                text = { Text("作品有未保存的修改，保存后再退出吗？") },
            )
        }
        // Dialogs prefer a separate dialog project. When none is given they fall back to the
        // screen's artwork, and with neither nothing below is shown.
        val dialogTarget = dialogArtwork ?: artwork
        if (dialogTarget != null) {
            if (isInfoDialogVisible(showInfoDialog)) {
                ArtworkInfoDialog(dialogTarget, remember { { showInfoDialog.value = false } })
            }
            if (showRealisticPreview.value) {
                RealisticPreviewSheet(dialogTarget, remember { { showRealisticPreview.value = false } })
            }
            if (isExportDialogVisible(showExportDialog)) {
                ExportDialog(dialogTarget, remember { { showExportDialog.value = false } })
            }
            if (isColorPickerVisible(showColorPicker)) {
                // The brand's catalog sheet forwards a tap without closing itself, so the pick
                // closes it here.
                val picked = ColorPickedAction(
                    viewModel, artwork, mode, replaceSide, replaceTargetIndex, replaceSourceIndex,
                    replaceSourceNumber, replaceSourceColor, replaceHighlight, scope, selectedColorIndex,
                )
                ColorCatalogSheet(
                    dialogTarget.beadBrand,
                    "picker",
                    { color: BrandColor -> picked(color); showColorPicker.value = false },
                    remember { { showColorPicker.value = false } },
                )
            }
            // The sheet receives the tolerance, the direction, the expand value and the pick flag
            // with their setters, plus the count of selected cells and the bead total. Its close
            // action also clears the selected cells and ends picking.
            if (regionSelectActive.value) {
                BackgroundRemoveSheet(
                    regionTolerance.intValue,
                    remember { { value: Int -> regionTolerance.intValue = value } },
                    regionMode.value,
                    remember { { value: FillDirection -> regionMode.value = value } },
                    regionExpand.intValue,
                    remember { { value: Int -> regionExpand.intValue = value } },
                    pickingBackground.value,
                    remember { { value: Boolean -> pickingBackground.value = value } },
                    dialogTarget.legendItems(),
                    regionCells.value.size,
                    dialogTarget.countBeads(),
                    canApplyRegion,
                    BeadCanvasAction(
                        artwork, scope, regionTolerance, pickingBackground, regionCells, regionMode, regionExpand,
                    ),
                    // Picking on the canvas closes the sheet, so the canvas is free; a pick reopens it.
                    remember { { pickingBackground.value = true; regionSelectActive.value = false } },
                    BeadCanvasApplyAction(
                        canApplyRegion, viewModel, isGuest, strokeActive, strokeBuffer, onGuestStroke, redrawSignal,
                        strokeId, artwork, syncEnabledState, syncClient, undoStack, regionCells, regionTolerance,
                        regionSelectActive,
                    ),
                    remember { { regionSelectActive.value = false; pickingBackground.value = false; regionCells.value = emptySet() } },
                )
            }
        }
        if (isSyncDialogVisible(showSyncDialog)) {
            SyncSettingsDialog(syncClient, remember { { showSyncDialog.value = false } })
        }
        // The tip shows only to hosts. Dismissing it runs OnboardingFlagLoader in the screen
        // scope.
        EditorBubbleTipOverlay(
            showTapGuide.value && !isGuest,
            readBounds(guideAnchor),
            remember { { scope.launch { OnboardingFlagLoader(context, showTapGuide)() }; Unit } },
        )
    }

    // Applies a brush or eraser to the given cells and records the changes for commit or sync.
    fun paintCells(
        enabled: Boolean,
        isGuest: Boolean,
        strokeBuffer: StrokeBuffer,
        artwork: PixelArtProject,
        redrawSignal: RedrawSignal,
        onCellPainted: ((Int, Int) -> Unit)?,
        viewModel: AppViewModel,
        undoStack: SnapshotStateList<CanvasSnapshot>,
        mode: MutableState<CanvasMode>,
        selectedColorIndex: MutableIntState,
        syncClient: WebSyncManager,
        lastPaintedCell: MutableIntState,
        syncEnabled: State<Boolean>,
        view: View,
        lastSoundTime: MutableState<Long>,
        cells: List<Pair<Int, Int>>,
    ) {
        // Returns at once when editing is off or the list is empty. Duplicate cells from one
        // gesture are collapsed, and first-seen order is kept, so firstCell is the earliest cell
        // touched.
        if (!enabled || cells.isEmpty()) {
            return
        }
        val uniqueCells = LinkedHashSet(cells)
        if (uniqueCells.isEmpty()) {
            return
        }
        // Hosts snapshot once per stroke before the first change, so one undo reverts the whole
        // stroke. Guests take no local undo snapshot.
        if (!isGuest && !strokeBuffer.historySaved) {
            snapshotHistory(viewModel, undoStack)
            strokeBuffer.historySaved = true
        }
        val firstCell = uniqueCells.first()
        var changed = false
        // The branch is chosen by enum position. Position 1 paints with the selected palette
        // entry, position 2 erases, and any other mode returns without changing anything.
        when (mode.value.ordinal) {
            1 -> {
                // An index outside the palette, including -1 after leaving the brush tool, stops
                // the call before any preview is written.
                val paletteIndex = selectedColorIndex.intValue
                val paletteRange: Iterable<Int> = artwork.colorPalette?.indices ?: emptyList()
                if (!paletteRange.contains(paletteIndex)) {
                    return
                }
                val palette = artwork.colorPalette ?: return
                val entry = palette.getOrNull(paletteIndex) ?: return
                val edit = PaintEdit(entry.color.argb(), paletteIndex)
                for ((column, row) in uniqueCells) {
                    val key = column * 10000 + row
                    // A cell whose preview already holds the same edit is skipped. Dragging back
                    // over painted cells therefore does not rewrite changes, resend cells or
                    // replay sounds.
                    if (strokeBuffer.preview[key] != edit) {
                        lastPaintedCell.intValue = key
                        strokeBuffer.preview[key] = edit
                        if (isGuest) {
                            val paletteEntry = artwork.colorPalette.getOrNull(paletteIndex)
                            // StrokeCell carries the 1-based palette position. Example: palette
                            // index 0 is sent as 1, and erase uses 0 with no colour.
                            val change = StrokeCell(column, row, paletteIndex + 1, paletteEntry?.color)
                            // The change maps are keyed by the text "column,row", so repainting a
                            // cell in the same stroke replaces its earlier entry and the last edit
                            // wins.
                            strokeBuffer.guestChanges["$column,$row"] = change
                        } else {
                            val paletteEntry = artwork.colorPalette.getOrNull(paletteIndex)
                            val change = StrokeCell(column, row, paletteIndex + 1, paletteEntry?.color)
                            strokeBuffer.localChanges["$column,$row"] = change
                            if (syncEnabled.value && !isGuest) {
                                // With sync on, each host change is also cached in the sync
                                // client. endStroke later drains that cache into one delta.
                                syncClient.cacheCell(change)
                            }
                        }
                        changed = true
                    }
                }
                if (changed) {
                    // One sound plays per call, at the first cell, and only when something
                    // changed.
                    playTapFeedback(view, lastSoundTime, firstCell.first, firstCell.second, false)
                }
            }
            2 -> {
                for ((column, row) in uniqueCells) {
                    val key = column * 10000 + row
                    if (strokeBuffer.preview[key] != EraseEdit) {
                        lastPaintedCell.intValue = key
                        strokeBuffer.preview[key] = EraseEdit
                        if (isGuest) {
                            strokeBuffer.guestChanges["$column,$row"] = StrokeCell(column, row, 0, null)
                        } else {
                            val change = StrokeCell(column, row, 0, null)
                            strokeBuffer.localChanges["$column,$row"] = change
                            if (syncEnabled.value && !isGuest) {
                                syncClient.cacheCell(change)
                            }
                        }
                        changed = true
                    }
                }
                if (changed) {
                    playTapFeedback(view, lastSoundTime, firstCell.first, firstCell.second, true)
                }
            }
            else -> return
        }
        if (!changed) {
            return
        }
        // The redraw and the painted-cell callback fire only after at least one cell changed.
        redrawSignal.bump()
        onCellPainted?.invoke(firstCell.first, firstCell.second)
    }

    /**
     * Resets the replace tool to its starting values and clears the highlight. The target index is
     * not touched here, so exitEditMode sets it to -1 separately.
     */
    fun clearReplaceState(
        replaceHighlight: MutableState<Set<Int>>,
        replaceSourceIndex: MutableIntState,
        replaceSourceNumber: MutableIntState,
        replaceSourceColor: MutableState<CodableColor?>,
        replaceSide: MutableState<ReplaceSide>,
    ) {
        replaceSourceIndex.intValue = 0
        replaceSourceNumber.intValue = 0
        replaceSourceColor.value = null
        replaceSide.value = ReplaceSide.SOURCE
        replaceHighlight.value = emptySet()
    }

    // Drops the stroke preview once the artwork already shows every previewed edit.
    fun clearPreviewIfApplied(artwork: PixelArtProject?, strokeBuffer: StrokeBuffer, redrawSignal: RedrawSignal) {
        // The preview stays while it is locked or empty. Each entry is checked against the
        // committed grid. A paint edit needs a bead there with the same colour, and an erase needs
        // the cell empty. One mismatch keeps the whole preview, so old colours do not flash before
        // the commit shows.
        if (artwork == null) {
            return
        }
        if (strokeBuffer.previewLocked) {
            return
        }
        val preview = strokeBuffer.preview
        if (preview.isEmpty()) {
            return
        }
        for ((packed, edit) in preview) {
            val column = packed / 10000
            val row = packed % 10000
            val bead = artwork.beads.getOrNull(column)?.getOrNull(row)
            if (edit is PaintEdit) {
                if (bead == null) {
                    return
                }
                if (bead.color != edit.colorId) {
                    return
                }
            } else if (edit == EraseEdit && bead != null) {
                return
            }
        }
        strokeBuffer.clearPreview()
        redrawSignal.bump()
    }

    fun exitEditMode(
        mode: MutableState<CanvasMode>,
        strokeBuffer: StrokeBuffer,
        isGuest: Boolean,
        onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)?,
        redrawSignal: RedrawSignal,
        viewModel: AppViewModel,
        strokeId: MutableState<String>,
        strokeActive: MutableState<Boolean>,
        artwork: PixelArtProject?,
        syncEnabled: State<Boolean>,
        syncClient: WebSyncManager,
        replaceHighlight: MutableState<Set<Int>>,
        replaceSourceIndex: MutableIntState,
        replaceSourceNumber: MutableIntState,
        replaceSourceColor: MutableState<CodableColor?>,
        replaceSide: MutableState<ReplaceSide>,
        replaceTargetIndex: MutableIntState,
        selectedColorIndex: MutableIntState,
        previousMode: CanvasMode,
    ) {
        // The previous mode is captured before mode is set to BROWSE. Only leaving the brush
        // clears the palette selection to -1.
        val wasBrush = previousMode == CanvasMode.BRUSH
        endStroke(
            strokeBuffer, isGuest, onGuestStroke, redrawSignal, viewModel, strokeId, strokeActive, artwork,
            syncEnabled, syncClient,
        )
        mode.value = CanvasMode.BROWSE
        clearReplaceState(replaceHighlight, replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide)
        replaceTargetIndex.intValue = -1
        if (wasBrush) {
            selectedColorIndex.intValue = -1
        }
    }

    fun endStroke(
        strokeBuffer: StrokeBuffer,
        isGuest: Boolean,
        onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)?,
        redrawSignal: RedrawSignal,
        viewModel: AppViewModel,
        strokeId: MutableState<String>,
        strokeActive: MutableState<Boolean>,
        artwork: PixelArtProject?,
        syncEnabled: State<Boolean>,
        syncClient: WebSyncManager,
    ) {
        // A guest's changes are sent in one call with the session id and true, and only when there
        // is a session id, at least one change and a callback. strokeActive is cleared here only
        // when nothing was sent.
        val guestChanges = strokeBuffer.guestChanges.values.toList()
        if (isGuest) {
            if (strokeBuffer.guestSessionId.isNotEmpty() && guestChanges.isNotEmpty() && onGuestStroke != null) {
                onGuestStroke(strokeBuffer.guestSessionId, guestChanges, true)
            }
            strokeBuffer.finishStroke()
            strokeId.value = ""
            if (guestChanges.isEmpty()) {
                setRunningFlag(strokeActive, false)
            }
            redrawSignal.bump()
            return
        }
        // Hosts commit the local cells to the view model as one list. The preview is then dropped
        // only if the grid already matches it.
        if (strokeBuffer.localChanges.isNotEmpty()) {
            Log.d("BeadPaint", "endStroke commit localCells=" + strokeBuffer.localChanges.size)
            viewModel.applyStrokeCells(strokeBuffer.localChanges.values.toList())
            strokeBuffer.clearLocalChanges()
            clearPreviewIfApplied(artwork, strokeBuffer, redrawSignal)
        } else if (!readToggle(strokeActive)) {
            Log.d("BeadPaint", "endStroke noop active=" + strokeActive.value + " pending=0")
            strokeBuffer.historySaved = false
            return
        }
        // When connected with pending sync changes, they are drained into one StrokeDeltaPayload under
        // a fresh random id. The id is added to renderedStrokeIds before posting. In both branches the
        // current artwork becomes the sync baseline.
        if (isSyncEnabled(syncEnabled) && !isGuest) {
            val current = viewModel.projectState.value
            if (current != null) {
                if (syncClient.runningState.value == true && syncClient.cellsByKey.isNotEmpty()) {
                    val pending = syncClient.cellsByKey.values.map { it as StrokeCell }
                    syncClient.cellsByKey.clear()
                    val messageId = UUID.randomUUID().toString()
                    val message = StrokeDeltaPayload(messageId, "android-host", pending, null, false)
                    syncClient.renderedStrokeIds.add(messageId)
                    syncClient.currentProject = current
                    syncClient.pendingProject = current
                    syncClient.runOnExecutor(WebSyncLambda(message, syncClient))
                } else {
                    syncClient.currentProject = current
                    syncClient.pendingProject = current
                }
            }
        }
        // Every host path that gets this far finishes the stroke, clears the stroke id and the
        // active flag, and triggers a redraw.
        strokeBuffer.finishStroke()
        strokeId.value = ""
        setRunningFlag(strokeActive, false)
        redrawSignal.bump()
        Log.d("BeadPaint", "endStroke done preview=" + strokeBuffer.preview.size)
    }

    /**
     * True once a colour has been chosen. It gates launchRenderJob, and its result is passed to
     * the canvas as hasReplaceColor.
     */
    fun readColorOption(painting: MutableState<CodableColor?>) = painting.value != null

    fun readSaveResult(savedWork: State<ImportedEvent?>) = savedWork.value

    fun setPreviewFlag(flag: MutableState<Boolean>, value: Boolean) {
        flag.value = value
    }

    fun readSaveToast(saveResult: MutableState<Pair<NoticeKind, String>?>) = saveResult.value

    fun readToggle(strokeActive: MutableState<Boolean>) = strokeActive.value

    fun setRunningFlag(running: MutableState<Boolean>, value: Boolean) {
        running.value = value
    }

    fun readBounds(canvasBounds: MutableState<Rect?>) = canvasBounds.value

    fun readEnabled(reloading: State<Boolean>) = reloading.value

    fun readBitmap(loadedBitmap: MutableState<Bitmap?>) = loadedBitmap.value

    fun readDialogVisible(dialogVisible: State<Boolean>) = dialogVisible.value

    fun readCellIndex(replaceSourceIndex: MutableIntState) = replaceSourceIndex.intValue

    fun readIntValue(replaceTargetIndex: MutableIntState) = replaceTargetIndex.intValue

    fun readReplaceSide(replaceSide: MutableState<ReplaceSide>) = replaceSide.value

    fun readScaleValue(fitScale: MutableFloatState) = fitScale.floatValue

    fun readZoomValue(zoom: MutableFloatState) = zoom.floatValue

    fun isSyncEnabled(syncEnabled: State<Boolean>) = syncEnabled.value

    fun readOffsetX(offsetX: MutableFloatState) = offsetX.floatValue

    fun readOffsetY(offsetY: MutableFloatState) = offsetY.floatValue

    fun readActiveFlag(layoutReady: MutableState<Boolean>) = layoutReady.value

    fun readCount(peerCount: State<Int>) = peerCount.value.toInt()
}
