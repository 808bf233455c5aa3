package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

/**
 * Zero-argument callback that forwards the ten captured values to BeadCanvasActions.endStroke.
 */
public final class BeadCanvasEndStrokeAction extends Cy implements ComposeNodeFactory {
    public final EditorPaintSession session;
    public final boolean eraseMode;
    public final Function3 onStroke;
    public final EditorPaintRepaintController repaintController;
    public final AppViewModel viewModel;
    public final MutableState toolState;
    public final MutableState colorState;
    public final PixelArtProject projectHolder;
    public final State syncState;
    public final WebLanSyncManager projectRef;
    
    /**
     * eraseMode is fixed when this is built. The state objects are passed as holders rather than
     * values, so endStroke can read their values at call time.
     */
    public BeadCanvasEndStrokeAction(final EditorPaintSession session, final boolean eraseMode, final Function3 onStroke, final EditorPaintRepaintController repaintController, final AppViewModel viewModel, final MutableState toolState, final MutableState colorState, final PixelArtProject projectHolder, final State syncState, final WebLanSyncManager projectRef) {
        // The name and signature string describe the referenced function; update them whenever
        // endStroke's parameter list changes.
        super(0, AppUtils.class, "endStroke", "BeadCanvasScreen$endStroke(Lcom/welnozo/keep/bead/ui/canvas/EditorPaintSession;ZLkotlin/jvm/functions/Function3;Lcom/welnozo/keep/bead/ui/canvas/EditorPaintRepaintController;Lcom/welnozo/keep/bead/viewmodel/AppViewModel;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/welnozo/keep/bead/model/PixelArtProject;Landroidx/compose/runtime/State;Lcom/welnozo/keep/bead/weblan/WebLanSyncManager;)V", 0);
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
    public final Object invoke() {
        BeadCanvasActions.endStroke(this.session, this.eraseMode, this.onStroke, this.repaintController, this.viewModel, this.toolState, this.colorState, this.projectHolder, this.syncState, this.projectRef);
        return UnitValue.INSTANCE;
    }
}
