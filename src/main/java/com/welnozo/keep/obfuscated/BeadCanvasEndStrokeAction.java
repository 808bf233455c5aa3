/*
 * Zero-argument callback that passes ten captured values to BeadCanvasUi.endStroke: the stroke
 * buffer, erase flag, stroke callback, redraw signal, view model, tool and colour states, project,
 * sync state and sync manager. The captures are fixed at construction. The state holders
 * themselves are passed rather than their values, so endStroke sees whatever they hold when the
 * callback runs.
 */
package com.welnozo.keep.obfuscated;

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

public final class BeadCanvasEndStrokeAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * All fields are final. The MutableState and State fields are holders, and endStroke reads
     * them, not this class.
     */
    public final StrokeBuffer session;
    public final boolean eraseMode;
    public final Function3 onStroke;
    public final RedrawSignal repaintController;
    public final AppViewModel viewModel;
    public final MutableState toolState;
    public final MutableState colorState;
    public final PixelArtProject projectHolder;
    public final State syncState;
    public final WebSyncManager projectRef;
    
    public BeadCanvasEndStrokeAction(final StrokeBuffer session, final boolean eraseMode, final Function3 onStroke, final RedrawSignal repaintController, final AppViewModel viewModel, final MutableState toolState, final MutableState colorState, final PixelArtProject projectHolder, final State syncState, final WebSyncManager projectRef) {
        // Arity 0: invoke forwards the held states to BeadCanvasUi.endStroke in its parameter order.
        super(0);
        this.session = session;
        this.eraseMode = eraseMode;
        this.onStroke = onStroke;
        this.repaintController = repaintController;
        this.viewModel = viewModel;
        this.toolState = toolState;
        this.colorState = colorState;
        this.projectHolder = projectHolder;
        this.syncState = syncState;
        this.projectRef = projectRef;
    }
    
    @Override
    public final Unit invoke() {
        // Each invoke forwards the same ten references in endStroke's parameter order and returns
        // Unit.
        BeadCanvasUi.INSTANCE.endStroke(this.session, this.eraseMode, this.onStroke, this.repaintController, this.viewModel, this.toolState, this.colorState, this.projectHolder, this.syncState, this.projectRef);
        return Unit.INSTANCE;
    }
}
