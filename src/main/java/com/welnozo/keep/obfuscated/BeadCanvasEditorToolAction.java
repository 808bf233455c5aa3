/*
 * Handles a request to switch the bead canvas editor to a given CanvasMode, working on the Compose
 * state holders and helpers captured at construction. When locked is true it only logs a warning.
 * Otherwise it clears the pending flag, then either leaves edit mode through
 * BeadCanvasUi.exitEditMode (when the current non-BROWSE tool is chosen again, or when BROWSE is
 * chosen) or switches tools. A switch ends the stroke, clears replace state, resets the selection
 * index and, except for REPLACE_ALL, empties the brush set before storing the new mode. For BRUSH
 * it then clamps the palette index to the project's palette.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class BeadCanvasEditorToolAction extends Lambda<Unit> implements Function1<CanvasMode, Unit> {
    public final MutableIntState brushIndex;
    public final MutableState brushState;
    public final AppViewModel viewModel;
    public final StrokeBuffer session;
    public final MutableIntState selectionIndex;
    public final MutableState selectionState;
    public final WebSyncManager scope;
    public final MutableIntState paletteIndex;
    public final MutableIntState paletteIndexState;
    public final PixelArtProject palette;
    public final Function3 repaintController;
    public final MutableState pendingState;
    public final MutableState pendingFlag;
    public final MutableState rangeState;
    public final RedrawSignal syncManager;
    public final MutableState extraState;
    public final MutableState toolState;
    public final State observedState;
    public final boolean sessionFlag;
    public final boolean locked;

    /**
     * Arguments are not stored in field order: the first MutableState becomes brushState and the
     * second becomes pendingFlag, so callers must match parameter positions, not field layout.
     */
    public BeadCanvasEditorToolAction(boolean z, MutableState mutableState, PixelArtProject pixelArtProject, MutableState mutableState2, MutableState mutableState3, StrokeBuffer actions, boolean z2, Function3 function3, RedrawSignal navigation, AppViewModel viewModel, MutableState mutableState4, MutableState mutableState5, State state, WebSyncManager webSyncManager, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableState mutableState6, MutableState mutableState7, MutableIntState mutableIntState3, MutableIntState mutableIntState4) {
        super(1);
        this.locked = z;
        this.brushState = mutableState;
        this.palette = pixelArtProject;
        this.pendingFlag = mutableState2;
        this.toolState = mutableState3;
        this.session = actions;
        this.sessionFlag = z2;
        this.repaintController = function3;
        this.syncManager = navigation;
        this.viewModel = viewModel;
        this.selectionState = mutableState4;
        this.pendingState = mutableState5;
        this.observedState = state;
        this.scope = webSyncManager;
        this.brushIndex = mutableIntState;
        this.paletteIndexState = mutableIntState2;
        this.rangeState = mutableState6;
        this.extraState = mutableState7;
        this.selectionIndex = mutableIntState3;
        this.paletteIndex = mutableIntState4;
    }

    @Override
    public final Unit invoke(CanvasMode tool) {
        Intrinsics.checkNotNullParameter(tool, "p0");
        // A locked editor drops the request and logs a warning, with no state changes at all.
        if (this.locked) {
            Intrinsics.checkNotNullParameter("selectEditorTool blocked locked=true requested=" + tool, "message");
            Log.w("BeadPaint", "selectEditorTool blocked locked=true requested=" + tool);
        } else {
            MutableState mutableState = this.pendingFlag;
            // The pending flag is cleared on every unlocked request, whichever tool is chosen,
            // before any mode logic runs.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                mutableState.setValue(Boolean.FALSE);
            }
            MutableState mutableState2 = this.toolState;
            // Choosing the tool that is already active works as a toggle: any mode other than
            // BROWSE exits edit mode, and reselecting BROWSE does nothing more.
            if (((CanvasMode) mutableState2.getValue()) == tool) {
                if (tool != CanvasMode.BROWSE) {
                    // The current mode is passed last so that exitEditMode knows which mode is
                    // being left.
                    BeadCanvasUi.INSTANCE.exitEditMode(this.toolState, this.session, this.sessionFlag, this.repaintController, this.syncManager, this.viewModel, this.selectionState, this.pendingState, this.palette, this.observedState, this.scope, this.brushState, this.brushIndex, this.paletteIndexState, this.rangeState, this.extraState, this.selectionIndex, this.paletteIndex, (CanvasMode) mutableState2.getValue());
                }
            } else if (tool == CanvasMode.BROWSE) {
                // Choosing BROWSE from another mode also goes through exitEditMode, rather than
                // storing BROWSE directly here.
                BeadCanvasUi.INSTANCE.exitEditMode(this.toolState, this.session, this.sessionFlag, this.repaintController, this.syncManager, this.viewModel, this.selectionState, this.pendingState, this.palette, this.observedState, this.scope, this.brushState, this.brushIndex, this.paletteIndexState, this.rangeState, this.extraState, this.selectionIndex, this.paletteIndex, (CanvasMode) mutableState2.getValue());
            } else {
                // The stroke is ended and replace state cleared while toolState still holds the
                // old mode, because setValue(tool) only comes after these calls.
                BeadCanvasUi.INSTANCE.endStroke(this.session, this.sessionFlag, this.repaintController, this.syncManager, this.viewModel, this.selectionState, this.pendingState, this.palette, this.observedState, this.scope);
                BeadCanvasUi.INSTANCE.clearReplaceState(this.brushState, this.brushIndex, this.paletteIndexState, this.rangeState, this.extraState);
                this.selectionIndex.setIntValue(-1);
                // REPLACE_ALL keeps the current brushState set; every other new tool starts with
                // an empty set.
                if (tool != CanvasMode.REPLACE_ALL) {
                    this.brushState.setValue(SetsKt.emptySet());
                }
                mutableState2.setValue(tool);
                // For BRUSH, a null palette counts as empty, and an out-of-range index is reset.
                // Example: with 5 colors and paletteIndex 7 it becomes 0; with no colors it
                // becomes -1.
                if (tool == CanvasMode.BRUSH) {
                    List list = this.palette.colorPalette;
                    if (list == null) {
                        list = CollectionsKt.emptyList();
                    }
                    int size = list.size();
                    int intValue = this.paletteIndex.getIntValue();
                    if (intValue < 0 || intValue >= size) {
                        this.paletteIndex.setIntValue(!list.isEmpty() ? 0 : -1);
                    }
                }
                int intValue2 = this.paletteIndex.getIntValue();
                List list2 = this.palette.colorPalette;
                // The log shows null as paletteSize when colorPalette is null, whereas the clamp
                // above treats a null palette as empty.
                Integer valueOf = list2 != null ? Integer.valueOf(list2.size()) : null;
                Intrinsics.checkNotNullParameter("selectEditorTool -> " + tool + " paletteIndex=" + intValue2 + " paletteSize=" + valueOf, "message");
                Log.i("BeadPaint", "selectEditorTool -> " + tool + " paletteIndex=" + intValue2 + " paletteSize=" + valueOf);
            }
        }
        return Unit.INSTANCE;
    }
}
