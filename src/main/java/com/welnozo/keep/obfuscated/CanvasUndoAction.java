/*
 * Performs one undo step of the bead canvas editor when invoked. When canUndo is set and a
 * predicate is given, the predicate does the undo, and the stroke buffer is reset only if it
 * reports success. Otherwise the newest snapshot is popped from undoStack and the current project
 * is pushed onto the redo stack tied to that same list. The project state is then replaced with
 * rebuilt bead rows, a copied color distribution and the snapshot's revision. A render job is
 * relaunched only for REPLACE_ALL mode with the color option on.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.welnozo.keep.bead.viewmodel.AppViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CanvasUndoAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean canUndo;
    public final Function0 canUndoPredicate;
    public final StrokeBuffer paintSession;
    public final RedrawSignal repaintController;
    public final SnapshotStateList undoStack;
    public final AppViewModel viewModel;
    public final MutableIntState selectedIndex;
    public final MutableState inputText;
    public final MutableState pasteMode;
    public final MutableState hasSelection;
    public final PixelArtProject project;
    public final MutableState sessionState;
    public final CoroutineScope coroutineScope;
    public final MutableIntState frameIndex;

    public CanvasUndoAction(boolean canUndo, Function0 canUndoPredicate, StrokeBuffer actions, RedrawSignal navigation, SnapshotStateList snapshotStateList, AppViewModel viewModel, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, PixelArtProject project, MutableState mutableState4, CoroutineScope coroutineHost, MutableIntState mutableIntState2) {
        super(0);
        this.canUndo = canUndo;
        this.canUndoPredicate = canUndoPredicate;
        this.paintSession = actions;
        this.repaintController = navigation;
        this.undoStack = snapshotStateList;
        this.viewModel = viewModel;
        this.selectedIndex = mutableIntState;
        this.inputText = mutableState;
        this.pasteMode = mutableState2;
        this.hasSelection = mutableState3;
        this.project = project;
        this.sessionState = mutableState4;
        this.coroutineScope = coroutineHost;
        this.frameIndex = mutableIntState2;
    }

    @Override
    public final Unit invoke() {
        boolean canUndo = this.canUndo;
        StrokeBuffer actions2 = this.paintSession;
        RedrawSignal repaintController = this.repaintController;
        Function0 composeNodeFactory = this.canUndoPredicate;
        if (canUndo && composeNodeFactory != null) {
            // An external undo handler takes over; only the editor session is reset when it reports success.
            if (((Boolean) composeNodeFactory.invoke()).booleanValue()) {
                // On this path neither undoStack nor the project state is touched; only the
                // preview, the open stroke and the local changes are dropped, and then a redraw is
                // requested.
                actions2.clearPreview();
                actions2.finishStroke();
                actions2.clearLocalChanges();
                repaintController.bump();
            }
        } else {
            List undoStack = this.undoStack;
            // Pops the last element. An empty stack yields null, and then nothing at all happens,
            // not even a redraw.
            CanvasSnapshot snapshot = (CanvasSnapshot) (undoStack.isEmpty() ? null : undoStack.remove(CollectionsKt.getLastIndex(undoStack)));
            if (snapshot != null) {
                // The pending stroke, preview and local changes are dropped before the project is
                // swapped, so none of them is applied on top of the restored grid.
                actions2.finishStroke();
                actions2.clearPreview();
                actions2.clearLocalChanges();
                repaintController.bump();
                // The selected index goes to -1 and the input text is emptied before the restored
                // grid takes over.
                this.selectedIndex.setIntValue(-1);
                this.inputText.setValue("");
                Iterable list = snapshot.beads;
                // Rebuilds every row as a new list, calling copy on each non-null bead with its
                // own fields. Null cells stay null, so the row count and the row lengths match the
                // snapshot.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (List list2 : (Iterable<List>) list) {
                    Iterable list3 = list2;
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list3, 10));
                    for (Bead bead : (Iterable<Bead>) list3) {
                        arrayList2.add(bead != null ? bead.copy(bead.id, bead.x, bead.y, bead.color, bead.colorIndex, bead.beadId) : null);
                    }
                    arrayList.add(arrayList2);
                }
                // The distribution is copied into a new LinkedHashMap, which keeps the snapshot's
                // key order.
                Map mapping = new LinkedHashMap(snapshot.colorDistribution);
                AppViewModel appViewModel = this.viewModel;
                appViewModel.getClass();
                MutableStateFlow mutableState2 = appViewModel.getProjectState();
                PixelArtProject pixelArtProject = (PixelArtProject) mutableState2.getValue();
                // With no current project, no redo entry is pushed and the state is not replaced,
                // even though the snapshot has already been taken off undoStack.
                if (pixelArtProject != null) {
                    // The state being left goes onto this stack's redo stack, so redo can bring it back.
                    BeadCanvasUi.INSTANCE.redoStackOf(this.undoStack).add(BeadCanvasUi.INSTANCE.snapshotOf(pixelArtProject));
                    // Only the bead rows, the color distribution and the beads revision come from
                    // the snapshot. onProjectChanged runs after the new value is set.
                    mutableState2.setValue(PixelArtProject.copy(pixelArtProject, null, 0, 0, 0, arrayList, null, mapping, 0, snapshot.beadsRevision, 8031));
                    appViewModel.onProjectChanged();
                }
                // Both conditions must hold: the paste mode must be REPLACE_ALL and the option
                // read from hasSelection must be set.
                if (((CanvasMode) this.pasteMode.getValue()) == CanvasMode.REPLACE_ALL && BeadCanvasUi.INSTANCE.readColorOption(this.hasSelection)) {
                    BeadCanvasUi.INSTANCE.launchRenderJob(this.project, this.sessionState, this.coroutineScope, this.hasSelection, this.frameIndex);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
