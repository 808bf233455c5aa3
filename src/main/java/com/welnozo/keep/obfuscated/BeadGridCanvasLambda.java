/*
 * Holds the arguments for BeadCanvasUi.drawBeadGridCanvas and makes that call with them whenever
 * invoke receives a Composer. The arguments run from the project and style through the selection
 * sets, preview bitmap and cell colour map to the gesture callbacks. Nothing is recomputed here:
 * each field goes back in the order the constructor took it. The constructor's parameter order and
 * the drawing call's parameter order must therefore stay in step.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;
import java.util.Set;

public final class BeadGridCanvasLambda extends yI implements py {
   public final PixelArtProject project;
   public final float strokeColor;
   public final float selectionBounds;
   public final float cursorPos;
   public final BeadCanvasStyle style;
   public final boolean showGrid;
   public final Set selectedCells;
   public final Set pendingCells;
   public final boolean dimmed;
   public final boolean transform;
   public final boolean enabled;
   public final boolean editable;
   public final Bitmap previewBitmap;
   public final Map cellColors;
   public final BeadCanvasPaintLambda sizeFactor;
   public final Actions actions;
   public final Navigation navigation;
   public final BeadCanvasPaintLambda2 strokes;
   public final DragStartCallback onDragStart;
   public final BeadCanvasEndStrokeAction onEndStroke;
   /**
    * The drawing call takes two change-flag words, and this one is passed as the first of them.
    */
   public final int changedFlags;
   public final int changedFlags1;

   /**
    * Stores all twenty-two arguments by direct assignment, so the sets, the map and the bitmap
    * stay the caller's own objects rather than copies.
    */
   public BeadGridCanvasLambda(PixelArtProject project, float strokeColor, float selectionBounds, float cursorPos, BeadCanvasStyle style, boolean showGrid, Set selectedCells, Set pendingCells, boolean dimmed, boolean transform,
         boolean enabled, boolean editable, Bitmap previewBitmap, Map cellColors, BeadCanvasPaintLambda sizeFactor, Actions actions, Navigation navigation, BeadCanvasPaintLambda2 strokes, DragStartCallback onDragStart, BeadCanvasEndStrokeAction onEndStroke, int changedFlags, int changedFlags1) {
      super(2);
      this.project = project;
      this.strokeColor = strokeColor;
      this.selectionBounds = selectionBounds;
      this.cursorPos = cursorPos;
      this.style = style;
      this.showGrid = showGrid;
      this.selectedCells = selectedCells;
      this.pendingCells = pendingCells;
      this.dimmed = dimmed;
      this.transform = transform;
      this.enabled = enabled;
      this.editable = editable;
      this.previewBitmap = previewBitmap;
      this.cellColors = cellColors;
      this.sizeFactor = sizeFactor;
      this.actions = actions;
      this.navigation = navigation;
      this.strokes = strokes;
      this.onDragStart = onDragStart;
      this.onEndStroke = onEndStroke;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Number) changed).intValue();
      // Only the first word has its lowest bit set before updateChangedFlags; the second goes
      // through updateChangedFlags as stored, with no bit added.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
      // The Composer argument is cast from Object, so invoke must be given a Composer first, or
      // the cast throws ClassCastException.
      BeadCanvasUi.drawBeadGridCanvas(this.project, this.strokeColor, this.selectionBounds, this.cursorPos, this.style, this.showGrid, this.selectedCells, this.pendingCells, this.dimmed, this.transform, this.enabled, this.editable, this.previewBitmap, this.cellColors, this.sizeFactor, this.actions, this.navigation, this.strokes, this.onDragStart, this.onEndStroke, (Composer) composer, updatedFlags, updatedFlags1);
      return W50.a;
   }
}
