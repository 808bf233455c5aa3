/*
 * Holds every piece of editor state that BeadCanvasUi.INSTANCE.exitEditMode takes, and passes it
 * along unchanged. invoke reads the reference flag once and writes its negation. It uses the old
 * value to decide whether to re-enter the current tool, and it reports through Compose state
 * holders rather than its return value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reference to toggleOriginalReference: when enabled, flips the original-reference flag; after
 * switching it on with the brush or eraser selected, the tool is applied again. The pending
 * action index is then reset to -1.
 */
public final class ToggleOriginalReferenceAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Fixed at construction. When false, invoke() changes nothing and only returns
     * Unit.INSTANCE.
     */
    public final boolean enabled;
    /**
     * Holds a Boolean; invoke unboxes it, so a null value would throw there.
     */
    public final MutableState showOriginalReference;
    /**
     * Holds a CanvasMode, which invoke checks and then also passes to exitEditMode.
     */
    public final MutableState pendingToolbarAction;
    public final StrokeBuffer paintSession;
    public final boolean paintFlag;
    public final Function3 onPaint;
    public final RedrawSignal repaintController;
    public final AppViewModel viewModel;
    public final MutableState editorState;
    public final MutableState overlayState;
    public final PixelArtProject project;
    public final State uiState;
    public final WebSyncManager syncManager;
    public final MutableState historyState;
    public final MutableIntState colorIndex;
    public final MutableIntState brushSize;
    public final MutableState strokeState;
    public final MutableState pathState;
    public final MutableIntState layerIndex;
    public final MutableIntState strokeIndex;
    /**
     * Set to -1 on every enabled invoke, whichever way the flag flipped.
     */
    public final MutableIntState pendingActionIndex;

    public ToggleOriginalReferenceAction(boolean enabled, MutableState showOriginalReference, MutableState pendingToolbarAction,
            StrokeBuffer paintSession, boolean paintFlag, Function3 onPaint, RedrawSignal repaintController,
            AppViewModel viewModel, MutableState editorState, MutableState overlayState, PixelArtProject project, State uiState,
            WebSyncManager syncManager, MutableState historyState, MutableIntState colorIndex, MutableIntState brushSize,
            MutableState strokeState, MutableState pathState, MutableIntState layerIndex, MutableIntState strokeIndex,
            MutableIntState pendingActionIndex) {
        // Arity 0 matches invoke() taking no arguments.
        super(0);
        this.enabled = enabled;
        this.showOriginalReference = showOriginalReference;
        this.pendingToolbarAction = pendingToolbarAction;
        this.paintSession = paintSession;
        this.paintFlag = paintFlag;
        this.onPaint = onPaint;
        this.repaintController = repaintController;
        this.viewModel = viewModel;
        this.editorState = editorState;
        this.overlayState = overlayState;
        this.project = project;
        this.uiState = uiState;
        this.syncManager = syncManager;
        this.historyState = historyState;
        this.colorIndex = colorIndex;
        this.brushSize = brushSize;
        this.strokeState = strokeState;
        this.pathState = pathState;
        this.layerIndex = layerIndex;
        this.strokeIndex = strokeIndex;
        this.pendingActionIndex = pendingActionIndex;
    }

    @Override
    public final Unit invoke() {
        if (this.enabled) {
            // The old value is read before the write, so the branch below acts on the transition;
            // false here means the flag has just turned on.
            boolean wasShown = (Boolean) this.showOriginalReference.getValue();
            this.showOriginalReference.setValue(!wasShown);
            if (!wasShown) {
                // Only BRUSH or ERASER trigger the call. With BRUSH and the flag going from off to
                // on, exitEditMode runs with BRUSH; turning it off, or any other mode, changes
                // only the flag and the index.
                if ((CanvasMode) this.pendingToolbarAction.getValue() == CanvasMode.BRUSH
                        || (CanvasMode) this.pendingToolbarAction.getValue() == CanvasMode.ERASER) {
                    CanvasMode value = (CanvasMode) this.pendingToolbarAction.getValue();
                    // Arguments follow exitEditMode's parameter order, with the mode read into
                    // value passed last.
                    BeadCanvasUi.INSTANCE.exitEditMode(this.pendingToolbarAction, this.paintSession, this.paintFlag, this.onPaint,
                            this.repaintController, this.viewModel, this.editorState, this.overlayState, this.project,
                            this.uiState, this.syncManager, this.historyState, this.colorIndex, this.brushSize,
                            this.strokeState, this.pathState, this.layerIndex, this.strokeIndex, value);
                }
            }
            // Runs after any exitEditMode call, for both directions of the toggle.
            this.pendingActionIndex.setIntValue(-1);
        }
        return Unit.INSTANCE;
    }
}
