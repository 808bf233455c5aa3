/*
 * Wraps a paint callback that takes a list of integer-pair cells. The fifteen values captured at
 * construction are stored in final fields and never change. Each invoke forwards all of them,
 * together with the cell list, to BeadCanvasUi.INSTANCE.paintCells. Every call made through one
 * instance therefore shares the same stroke buffer, project, view model, Compose state holders and
 * view. The wrapper adds no logic of its own and always returns Unit.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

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

import java.util.List;

/**
 * A Kotlin function object of arity one, so it can be passed wherever a (List<Pair<Integer,
 * Integer>>) -> Unit callback is expected.
 */
public final class BeadCanvasPaintLambda extends Lambda<Unit> implements Function1<List<Pair<Integer, Integer>>, Unit> {
   /**
    * The two mode flags are fixed for the lifetime of this instance. A change of erase or fill
    * mode needs a new instance.
    */
   public final boolean isEraseMode;
   public final boolean isFillMode;
   public final StrokeBuffer paintSession;
   public final PixelArtProject project;
   public final RedrawSignal repaintController;
   public final Function2 onPaintComplete;
   public final AppViewModel viewModel;
   public final SnapshotStateList selectedCells;
   /**
    * The state objects below are held by reference rather than by their current values. A call
    * therefore sees whatever they contain at the moment it runs.
    */
   public final MutableState paintingState;
   public final MutableIntState revision;
   public final WebSyncManager syncManager;
   public final MutableIntState version;
   public final State canvasState;
   public final View view;
   public final MutableState pendingPaintList;

   public BeadCanvasPaintLambda(boolean isEraseMode, boolean isFillMode, StrokeBuffer paintSession, PixelArtProject project, RedrawSignal repaintController, Function2 onPaintComplete, AppViewModel viewModel, SnapshotStateList selectedCells, MutableState paintingState, MutableIntState revision, WebSyncManager syncManager, MutableIntState version, State canvasState, View view, MutableState pendingPaintList) {
      // Arity 1 matches invoke taking only the cell list.
      super(1);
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
   public final Unit invoke(List<Pair<Integer, Integer>> cells) {
      // A null list fails here with the parameter name "p0", before any field is read or any
      // painting starts.
      Intrinsics.checkNotNullParameter(cells, "p0");
      boolean eraseMode = this.isEraseMode;
      boolean fillMode = this.isFillMode;
      StrokeBuffer session = this.paintSession;
      PixelArtProject pixelProject = this.project;
      RedrawSignal controller = this.repaintController;
      Function2 onComplete = this.onPaintComplete;
      AppViewModel appViewModel = this.viewModel;
      SnapshotStateList selected = this.selectedCells;
      MutableState painting = this.paintingState;
      MutableIntState revisionState = this.revision;
      WebSyncManager sync = this.syncManager;
      MutableIntState versionState = this.version;
      State canvas = this.canvasState;
      View targetView = this.view;
      MutableState pending = this.pendingPaintList;
      // The arguments follow paintCells' parameter order with the cells last. Adding or reordering
      // a field means changing this call and the constructor together.
      BeadCanvasUi.INSTANCE.paintCells(eraseMode, fillMode, session, pixelProject, controller, onComplete, appViewModel, selected, painting, revisionState, sync, versionState, canvas, targetView, pending, cells);
      return Unit.INSTANCE;
   }
}
