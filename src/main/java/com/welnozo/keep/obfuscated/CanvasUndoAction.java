package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CanvasUndoAction extends ComposableLambdaImpl implements ComposeNodeFactory {
    public final boolean canUndo;
    public final ComposeNodeFactory canUndoPredicate;
    public final Actions paintSession;
    public final Navigation repaintController;
    public final SnapshotStateList undoStack;
    public final AppViewModel viewModel;
    public final MutableIntState selectedIndex;
    public final MutableState inputText;
    public final MutableState pasteMode;
    public final MutableState hasSelection;
    public final PixelArtProject project;
    public final MutableState sessionState;
    public final CoroutineHost coroutineScope;
    public final MutableIntState frameIndex;

    public CanvasUndoAction(boolean canUndo, ComposeNodeFactory canUndoPredicate, Actions actions, Navigation navigation, SnapshotStateList snapshotStateList, AppViewModel viewModel, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, PixelArtProject project, MutableState mutableState4, CoroutineHost coroutineHost, MutableIntState mutableIntState2) {
        super(0, BeadCanvasScreenKt.class, "undo", "BeadCanvasScreen$undo(ZLkotlin/jvm/functions/Function0;Lcom/welnozo/keep/bead/ui/canvas/EditorPaintSession;Lcom/welnozo/keep/bead/ui/canvas/EditorPaintRepaintController;Landroidx/compose/runtime/snapshots/SnapshotStateList;Lcom/welnozo/keep/bead/viewmodel/AppViewModel;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/welnozo/keep/bead/model/PixelArtProject;Landroidx/compose/runtime/MutableState;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableIntState;)V", 0);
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
    public final Object invoke() {
        boolean canUndo = this.canUndo;
        Actions actions2 = this.paintSession;
        Navigation repaintController = this.repaintController;
        ComposeNodeFactory composeNodeFactory = this.canUndoPredicate;
        if (canUndo && composeNodeFactory != null) {
            // An external undo handler takes over; only the editor session is reset when it reports success.
            if (((Boolean) composeNodeFactory.invoke()).booleanValue()) {
                actions2.clearPreview();
                actions2.resetStroke();
                actions2.clearPending();
                repaintController.requestRepaint();
            }
        } else {
            List undoStack = this.undoStack;
            UndoSnapshot snapshot = (UndoSnapshot) (undoStack.isEmpty() ? null : undoStack.remove(ListIndexUtils.lastIndex(undoStack)));
            if (snapshot != null) {
                actions2.resetStroke();
                actions2.clearPreview();
                actions2.clearPending();
                repaintController.requestRepaint();
                this.selectedIndex.setIntValue(-1);
                this.inputText.setValue("");
                Iterable list = snapshot.grid;
                ArrayList arrayList = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(list, 10));
                for (List list2 : (Iterable<List>) list) {
                    Iterable list3 = list2;
                    ArrayList arrayList2 = new ArrayList(CollectionSizeKt.collectionSizeOrDefault(list3, 10));
                    for (Bead bead : (Iterable<Bead>) list3) {
                        arrayList2.add(bead != null ? Bead.copy$default(bead, 0, 0, 0, 0, null, 63) : null);
                    }
                    arrayList.add(arrayList2);
                }
                Map mapping = ContinuationIntercepted.copyMap(snapshot.mapping);
                AppViewModel appViewModel = this.viewModel;
                appViewModel.getClass();
                MutableState2 mutableState2 = appViewModel.projectState;
                PixelArtProject pixelArtProject = (PixelArtProject) mutableState2.getValue();
                if (pixelArtProject != null) {
                    mutableState2.updateState(null, PixelArtProject.copy$default(pixelArtProject, null, 0, 0, 0, arrayList, null, mapping, 0, snapshot.payload, 8031));
                    AppViewModel.onProjectChanged(appViewModel);
                }
                if (((ChromeBarState) this.pasteMode.getValue()) == ChromeBarState.REPLACE_ALL && BeadCanvasUi.hasSelection(this.hasSelection)) {
                    BeadCanvasUi.launchRenderJob(this.project, this.sessionState, this.coroutineScope, this.hasSelection, this.frameIndex);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
