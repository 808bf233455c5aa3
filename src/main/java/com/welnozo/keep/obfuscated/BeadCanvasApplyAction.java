/*
 * Commits the current cell selection as a stroke, but only when background removal is enabled;
 * otherwise the call just returns Unit. If a removal stroke is active, it is ended first through
 * BeadCanvasUi.endStroke. Then history is recorded, each packed selection value is turned into a
 * StrokeCell, and the whole list goes to viewModel.applyStrokeCells. The updated project may then
 * be passed to saveCallback. Finally the selection set, its count and the dialog flag are all
 * reset. Every value it touches comes from the fields captured in the constructor.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class BeadCanvasApplyAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean removeBackgroundEnabled;
    public final AppViewModel viewModel;
    public final boolean syncEnabled;
    /**
     * Holds a Boolean; when true at invoke time, the in-progress removal stroke is ended before
     * anything else runs.
     */
    public final MutableState backgroundRemoveState;
    public final StrokeBuffer paintSession;
    public final Function3 repaintController;
    public final RedrawSignal pixelArtProject;
    public final MutableState pendingState;
    public final PixelArtProject webLanSyncManager;
    public final State isSavingState;
    public final WebSyncManager saveCallback;
    public final SnapshotStateList selectedPixels;
    /**
     * Holds an iterable of Numbers, each packing a cell's x and y; invoke reads it and then
     * replaces it with an empty set.
     */
    public final MutableState selectionState;
    public final MutableIntState selectionCount;
    public final MutableState dialogVisible;

    public BeadCanvasApplyAction(boolean removeBackgroundEnabled, AppViewModel viewModel, boolean syncEnabled, MutableState backgroundRemoveState, StrokeBuffer paintSession, Function3 repaintController, RedrawSignal pixelArtProject, MutableState pendingState, PixelArtProject webLanSyncManager, State isSavingState, WebSyncManager saveCallback, SnapshotStateList selectedPixels, MutableState selectionState, MutableIntState selectionCount, MutableState dialogVisible) {
        // Arity 0 matches the Function0 contract this class implements.
        super(0);
        this.removeBackgroundEnabled = removeBackgroundEnabled;
        this.viewModel = viewModel;
        this.syncEnabled = syncEnabled;
        this.backgroundRemoveState = backgroundRemoveState;
        this.paintSession = paintSession;
        this.repaintController = repaintController;
        this.pixelArtProject = pixelArtProject;
        this.pendingState = pendingState;
        this.webLanSyncManager = webLanSyncManager;
        this.isSavingState = isSavingState;
        this.saveCallback = saveCallback;
        this.selectedPixels = selectedPixels;
        this.selectionState = selectionState;
        this.selectionCount = selectionCount;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Unit invoke() {
        MutableState dialogVisible = this.dialogVisible;
        boolean removeBackgroundEnabled = this.removeBackgroundEnabled;
        MutableIntState selectionCount = this.selectionCount;
        MutableState selectionState = this.selectionState;
        SnapshotStateList selectedPixels = this.selectedPixels;
        WebSyncManager saveCallback = this.saveCallback;
        State isSavingState = this.isSavingState;
        PixelArtProject webLanSyncManager = this.webLanSyncManager;
        MutableState backgroundRemoveState = this.backgroundRemoveState;
        AppViewModel viewModel = this.viewModel;
        boolean syncEnabled = this.syncEnabled;
        // Everything below, including clearing the selection and hiding the dialog, is gated on
        // this flag, so when it is false no state is reset.
        if (removeBackgroundEnabled) {
            if (((Boolean) backgroundRemoveState.getValue()).booleanValue()) {
                // Runs ahead of snapshotHistory and applyStrokeCells, so the stroke it ends is
                // settled before history is recorded and the new cells are applied.
                BeadCanvasUi.INSTANCE.endStroke(this.paintSession, syncEnabled, this.repaintController, this.pixelArtProject, viewModel, this.pendingState, backgroundRemoveState, webLanSyncManager, isSavingState, saveCallback);
            }
            BeadCanvasUi.INSTANCE.snapshotHistory(viewModel, selectedPixels);
            Iterable selected = (Iterable) selectionState.getValue();
            // The initial capacity is the selection's size when it is a Collection, otherwise 10.
            ArrayList cells = new ArrayList(CollectionsKt.collectionSizeOrDefault(selected, 10));
            for (Object element : selected) {
                // Each selected cell is packed as x * 10000 + y.
                int intValue = ((Number) element).intValue();
                // Unpacks one value, e.g. 120034 gives x 12 and y 34; the packing only round-trips
                // while y stays below 10000. The last two StrokeCell arguments are always 0 and
                // null.
                cells.add(new StrokeCell(intValue / 10000, intValue % 10000, 0, null));
            }
            // All selected cells are applied in a single call, after the history snapshot above.
            viewModel.applyStrokeCells(cells);
            // Pushes the project to saveCallback only while saving is on and sync is off; a null
            // project is skipped.
            if (((Boolean) isSavingState.getValue()).booleanValue() && !syncEnabled) {
                PixelArtProject project = (PixelArtProject) viewModel.getProjectState().getValue();
                if (project != null) {
                    saveCallback.setProject(project);
                }
            }
            // Clears the set and zeroes the count together, so the two stay in step for the next
            // selection.
            selectionState.setValue(SetsKt.emptySet());
            selectionCount.setIntValue(0);
            dialogVisible.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
