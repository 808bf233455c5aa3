/*
 * Callbacks of the bead canvas screen, each a class that captures the screen's Compose state
 * holders and forwards to BeadCanvasUi or the view model. They share three groups of state: the
 * stroke (strokeId, strokeActive, strokeBuffer), the view transform (zoom, offsets, fitScale) and
 * the replace tool's selection. Because they hold the state objects themselves, a write by one
 * handler is seen by the others and by the next recomposition. A stroke is opened by
 * StrokeStartHandler before cells are painted, and TransformHandler closes it when the view moves.
 * A host writes edits through the view model, while a guest passes them to its callbacks.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import com.welnozo.keep.bead.viewmodel.AppViewModel
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

// The bead canvas screen's actions (the toolbar, edit panel, dialog and gesture callbacks of
// renderCanvasScreen).

/** A stroke starts: it gets a fresh id (a guest's batch is sent under it). */
internal class StrokeStartHandler(
    private val strokeBuffer: StrokeBuffer,
    private val lastPaintedCell: MutableIntState,
    private val strokeActive: MutableState<Boolean>,
    private val onStrokeStart: (() -> Unit)?,
    private val isGuest: Boolean,
    private val syncClient: WebSyncManager,
    private val strokeId: MutableState<String>,
    private val mode: MutableState<CanvasMode>,
    private val syncEnabled: State<Boolean>,
) : () -> Unit {
    /**
     * A random UUID per stroke, so two strokes never share an id.
     */
    override fun invoke() {
        val id = UUID.randomUUID().toString()
        strokeId.value = id
        // Only a guest tags its buffer with the id, so the batch it later sends belongs to this
        // stroke.
        if (isGuest) strokeBuffer.guestSessionId = id
        // -1 records that this stroke has painted no cell yet.
        lastPaintedCell.intValue = -1
        strokeActive.value = true
        // The optional outside hook runs after the stroke state is set.
        onStrokeStart?.invoke()
    }
}

/**
 * Pinch and pan. A second finger ends an open stroke first; the zoom stays between half and
 * eight times the fitted scale.
 */
internal class TransformHandler(
    private val fitScale: State<Float>,
    private val strokeActive: MutableState<Boolean>,
    private val mode: MutableState<CanvasMode>,
    private val strokeBuffer: StrokeBuffer,
    private val isGuest: Boolean,
    private val onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)?,
    private val redrawSignal: RedrawSignal,
    private val viewModel: AppViewModel,
    private val strokeId: MutableState<String>,
    private val artwork: PixelArtProject,
    private val syncEnabled: State<Boolean>,
    private val syncClient: WebSyncManager,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) : (Float, Offset, Float) -> Unit {
    override fun invoke(zoomChange: Float, panChange: Offset, rotationChange: Float) {
        // A pinch or pan closes an open stroke through endStroke before the view moves, so one
        // stroke never spans a change of view.
        if (strokeActive.value) {
            BeadCanvasUi.endStroke(
                strokeBuffer, isGuest, onGuestStroke, redrawSignal, viewModel, strokeId, strokeActive, artwork,
                syncEnabled, syncClient,
            )
        }
        val fit = fitScale.value
        // The zoom is kept relative to the current fit. With fit 2.0 the range is 1.0 to 16.0, so
        // zoom 15 times a change of 1.2 gives 18, which is clamped to 16. The rotation is ignored.
        zoom.floatValue = (zoom.floatValue * zoomChange).coerceIn(fit * 0.5f, fit * 8f)
        offsetX.floatValue += panChange.x
        // Pan is added without bounds, so the artwork can be moved off screen.
        offsetY.floatValue += panChange.y
    }
}

/**
 * The canvas got its size: a new artwork (key) is fitted once, unless a reload is running; an
 * already fitted one only refreshes its fit scale.
 */
internal class CanvasSizeHandler(
    private val hasContent: Boolean,
    private val viewportKey: String,
    private val viewportSize: MutableState<Pair<Int, Int>>,
    private val fittedKey: MutableState<String>,
    private val contentWidth: Float,
    private val contentHeight: Float,
    private val fitScale: MutableFloatState,
    private val fitApplied: MutableState<Boolean>,
    private val reloadingState: State<Boolean>,
    private val zoom: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val layoutReady: MutableState<Boolean>,
    private val manualTransformed: MutableState<Boolean>,
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // The viewport size is recorded even when there is no content, so a later fit uses the
        // real size.
        viewportSize.value = size.width to size.height
        if (!hasContent) return
        // fittedKey holds the key of the last artwork that was fitted. A new key is fitted once,
        // but not while a reload is running.
        if (fittedKey.value != viewportKey && !reloadingState.value) {
            BeadCanvasUi.fitToViewport(
                true, viewportKey, viewportSize, contentWidth, contentHeight, fitScale, zoom, offsetX, offsetY,
                layoutReady, manualTransformed, fittedKey,
            )
            // True only if fitToViewport recorded this key as fitted.
            fitApplied.value = fittedKey.value == viewportKey
        } else {
            // For an artwork already fitted, only the fit scale (the zoom clamp's base) is
            // refreshed, so the user's zoom and offsets stay as they are.
            BeadCanvasUi.updateFitScale(viewportSize, contentWidth, contentHeight, fitScale)
            // The layout counts as ready only for a non-zero size.
            if (size.width > 0 && size.height > 0) layoutReady.value = true
        }
    }
}

/** A palette swatch was tapped: the brush colour, or a side of the replace pair. */
internal class PaletteTapAction(
    private val canEdit: Boolean,
    private val artwork: PixelArtProject,
    private val mode: MutableState<CanvasMode>,
    private val replaceSide: MutableState<ReplaceSide>,
    private val replaceTargetIndex: MutableIntState,
    private val replaceSourceIndex: MutableIntState,
    private val replaceSourceNumber: MutableIntState,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val scope: CoroutineScope,
    private val selectedColorIndex: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A read-only viewer cannot change the brush or the replace selection; index is 0-based
        // into the palette.
        if (!canEdit) return
        BeadCanvasUi.handleCellTap(
            artwork, mode, replaceSide, replaceTargetIndex, replaceSourceIndex, replaceSourceNumber,
            replaceSourceColor, replaceHighlight, scope, selectedColorIndex, index,
        )
    }
}

/**
 * Replaces every highlighted bead of the source colour with the target palette colour, as one
 * undo step. A guest sends the pair to [onReplaceColor] instead.
 */
internal class ReplaceConfirmAction(
    private val canEdit: Boolean,
    private val artwork: PixelArtProject,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val isGuest: Boolean,
    private val onReplaceColor: ((Any?, Any?, Any?, Any?) -> Unit)?,
    private val viewModel: AppViewModel,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceSourceIndex: MutableIntState,
    private val replaceTargetIndex: MutableIntState,
    private val replaceSourceNumber: MutableIntState,
    private val undoStack: SnapshotStateList<CanvasSnapshot>,
    private val replaceSide: MutableState<ReplaceSide>,
) : () -> Unit {
    override fun invoke() {
        if (!canEdit) return
        // If the source colour, the target entry or the highlighted cells are missing, nothing
        // happens and the selection is kept.
        val sourceColor = replaceSourceColor.value ?: return
        val targetIndex = replaceTargetIndex.intValue
        val target = artwork.colorPalette.getOrNull(targetIndex) ?: return
        val cells = replaceHighlight.value
        if (cells.isEmpty()) return
        if (isGuest) {
            // The target is sent as a 1-based palette number (targetIndex + 1), matching how a
            // bead's colorIndex counts.
            onReplaceColor?.invoke(sourceColor, target.color, replaceSourceNumber.intValue, targetIndex + 1)
        } else {
            // The undo snapshot is taken before the cells change, so one undo restores every
            // replaced bead.
            BeadCanvasUi.snapshotHistory(viewModel, undoStack)
            // Each highlighted cell is packed as first*10000+second; for example 120034 decodes to
            // (12, 34), so the second coordinate must stay below 10000.
            viewModel.applyStrokeCells(
                cells.map { packed -> StrokeCell(packed / 10000, packed % 10000, targetIndex + 1, target.color) },
            )
        }
        // Runs for both guest and host; a target index of -1 means no target is chosen.
        BeadCanvasUi.clearReplaceState(replaceHighlight, replaceSourceIndex, replaceSourceNumber, replaceSourceColor, replaceSide)
        replaceTargetIndex.intValue = -1
    }
}

/** Leaves the replace tool the way any tool is left. */
internal class ReplaceCancelAction(
    private val mode: MutableState<CanvasMode>,
    private val strokeBuffer: StrokeBuffer,
    private val isGuest: Boolean,
    private val onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)?,
    private val redrawSignal: RedrawSignal,
    private val viewModel: AppViewModel,
    private val strokeId: MutableState<String>,
    private val strokeActive: MutableState<Boolean>,
    private val artwork: PixelArtProject?,
    private val syncEnabled: State<Boolean>,
    private val syncClient: WebSyncManager,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val replaceSourceIndex: MutableIntState,
    private val replaceSourceNumber: MutableIntState,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceSide: MutableState<ReplaceSide>,
    private val replaceTargetIndex: MutableIntState,
    private val selectedColorIndex: MutableIntState,
) : () -> Unit {
    /**
     * The current tool is passed as the tool being left.
     */
    override fun invoke() {
        BeadCanvasUi.exitEditMode(
            mode, strokeBuffer, isGuest, onGuestStroke, redrawSignal, viewModel, strokeId, strokeActive, artwork,
            syncEnabled, syncClient, replaceHighlight, replaceSourceIndex, replaceSourceNumber, replaceSourceColor,
            replaceSide, replaceTargetIndex, selectedColorIndex, mode.value,
        )
    }
}

/** Flips the artwork: [kind] 0 is horizontal, 1 vertical. */
internal class FlipAction(
    private val canEdit: Boolean,
    private val isGuest: Boolean,
    private val artwork: PixelArtProject,
    private val strokeBuffer: StrokeBuffer,
    private val redrawSignal: RedrawSignal,
    private val viewModel: AppViewModel,
    private val strokeActive: MutableState<Boolean>,
    private val onGuestStroke: ((String, List<StrokeCell>, Boolean) -> Unit)?,
    private val strokeId: MutableState<String>,
    private val syncEnabled: State<Boolean>,
    private val syncClient: WebSyncManager,
    private val undoStack: SnapshotStateList<CanvasSnapshot>,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val replaceSourceIndex: MutableIntState,
    private val replaceSourceNumber: MutableIntState,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceSide: MutableState<ReplaceSide>,
    private val mode: MutableState<CanvasMode>,
    private val scope: CoroutineScope,
    private val kind: Int,
) : () -> Unit {
    /**
     * Only kind 0 flips horizontally; any other value flips vertically.
     */
    override fun invoke() {
        BeadCanvasUi.flipArtwork(
            canEdit, isGuest, artwork, strokeBuffer, redrawSignal, viewModel, strokeActive, onGuestStroke, strokeId,
            syncEnabled, syncClient, undoStack, replaceHighlight, replaceSourceIndex, replaceSourceNumber,
            replaceSourceColor, replaceSide, mode, scope, kind == 0,
        )
    }
}

/**
 * A colour picked from the brand's catalog joins the palette when it isn't there yet, and is
 * then chosen like a tapped swatch.
 */
internal class ColorPickedAction(
    private val viewModel: AppViewModel,
    private val artwork: PixelArtProject?,
    private val mode: MutableState<CanvasMode>,
    private val replaceSide: MutableState<ReplaceSide>,
    private val replaceTargetIndex: MutableIntState,
    private val replaceSourceIndex: MutableIntState,
    private val replaceSourceNumber: MutableIntState,
    private val replaceSourceColor: MutableState<CodableColor?>,
    private val replaceHighlight: MutableState<Set<Int>>,
    private val scope: CoroutineScope,
    private val selectedColorIndex: MutableIntState,
) : (BrandColor) -> Unit {
    override fun invoke(picked: BrandColor) {
        // The view model's live project comes first, because the captured artwork may lack colours
        // added by earlier picks; with neither, the pick is ignored.
        val project = viewModel.projectState.value ?: artwork ?: return
        // Palette entries are matched by bead id against the catalog id, so picking a colour that
        // is already present reuses its entry instead of adding a duplicate.
        var index = project.colorPalette.indexOfFirst { it.beadId == picked.id }
        var current = project
        if (index < 0) {
            // The new entry is appended, so its index is the palette's lastIndex; the view model
            // is notified after the state is written.
            current = project.copy(colorPalette = project.colorPalette + PaletteEntry.fromBrandColor(picked))
            viewModel.projectState.value = current
            viewModel.onProjectChanged()
            index = current.colorPalette.lastIndex
        }
        // The updated project is passed so that the new index is valid for it.
        BeadCanvasUi.handleCellTap(
            current, mode, replaceSide, replaceTargetIndex, replaceSourceIndex, replaceSourceNumber,
            replaceSourceColor, replaceHighlight, scope, selectedColorIndex, index,
        )
    }
}

