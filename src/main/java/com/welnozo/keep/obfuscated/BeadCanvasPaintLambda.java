package com.welnozo.keep.obfuscated;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.List;

/**
 * Function reference to applyPaintCells with one argument: the fifteen captured values are fixed
 * at construction and the cell list arrives per call.
 */
public final class BeadCanvasPaintLambda extends FunctionReferenceBase implements Callback2 {
   public final boolean isEraseMode;
   public final boolean isFillMode;
   public final Actions paintSession;
   public final PixelArtProject project;
   public final Navigation repaintController;
   public final SuspendFunction2 onPaintComplete;
   public final AppViewModel viewModel;
   public final SnapshotStateList selectedCells;
   public final MutableState paintingState;
   public final MutableIntState revision;
   public final WebSyncManager syncManager;
   public final MutableIntState version;
   public final State canvasState;
   public final View view;
   public final MutableState pendingPaintList;

   public BeadCanvasPaintLambda(boolean isEraseMode, boolean isFillMode, Actions paintSession, PixelArtProject project, Navigation repaintController, SuspendFunction2 onPaintComplete, AppViewModel viewModel, SnapshotStateList selectedCells, MutableState paintingState, MutableIntState revision, WebSyncManager syncManager, MutableIntState version, State canvasState, View view, MutableState pendingPaintList) {
      // Arity 1 matches invoke taking only the cell list; the signature string names the
      // referenced function and its parameters in order.
      super(1, AppUtils.class, "applyPaintCells", "BeadCanvasScreen$applyPaintCells(ZZLcom/welnozo/keep/bead/ui/canvas/EditorPaintSession;Lcom/welnozo/keep/bead/model/PixelArtProject;Lcom/welnozo/keep/bead/ui/canvas/EditorPaintRepaintController;Lkotlin/jvm/functions/Function2;Lcom/welnozo/keep/bead/viewmodel/AppViewModel;Landroidx/compose/runtime/snapshots/SnapshotStateList;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableIntState;Lcom/welnozo/keep/bead/weblan/WebLanSyncManager;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/State;Landroid/view/View;Landroidx/compose/runtime/MutableState;Ljava/util/List;)V", 0);
      this.isEraseMode = isEraseMode;
      this.isFillMode = isFillMode;
      this.paintSession = paintSession;
      this.project = project;
      this.repaintController = repaintController;
      this.onPaintComplete = onPaintComplete;
      this.viewModel = viewModel;
      this.selectedCells = selectedCells;
      this.paintingState = paintingState;
      this.revision = revision;
      this.syncManager = syncManager;
      this.version = version;
      this.canvasState = canvasState;
      this.view = view;
      this.pendingPaintList = pendingPaintList;
   }

   @Override
   public final Object invoke(Object o) {
      List cells = (List) o;
      // A null cell list fails here, before any painting starts.
      Intrinsics.checkNotNullParameter(cells, "p0");
      boolean eraseMode = this.isEraseMode;
      boolean fillMode = this.isFillMode;
      Actions session = this.paintSession;
      PixelArtProject pixelProject = this.project;
      Navigation controller = this.repaintController;
      SuspendFunction2 onComplete = this.onPaintComplete;
      AppViewModel appViewModel = this.viewModel;
      SnapshotStateList selected = this.selectedCells;
      MutableState painting = this.paintingState;
      MutableIntState revisionState = this.revision;
      WebSyncManager sync = this.syncManager;
      MutableIntState versionState = this.version;
      State canvas = this.canvasState;
      View targetView = this.view;
      MutableState pending = this.pendingPaintList;
      // Argument order must match applyStrokeCells exactly: the captured flags and states come
      // first and the cell list last.
      BeadCanvasPainter.applyStrokeCells(eraseMode, fillMode, session, pixelProject, controller, onComplete, appViewModel, selected, painting, revisionState, sync, versionState, canvas, targetView, pending, cells);
      // Whatever the painting does, callers always get Unit back.
      return UnitValue.INSTANCE;
   }
}
