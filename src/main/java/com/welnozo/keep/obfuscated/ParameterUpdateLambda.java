/*
 * One-argument callback that forwards a cell index to BeadGridComposables.handleCellTap, together
 * with the project and Compose states captured at construction, but only if expanded was true when
 * the callback was built.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ParameterUpdateLambda extends LambdaBase implements Callback2 {
   /**
    * Fixed per instance; while it is false every call is ignored, so reflecting a change needs a
    * new lambda.
    */
   public final boolean expanded;
   public final PixelArtProject artwork;
   /**
    * Filled from the constructor parameter named bean.
    */
   public final MutableState cellState;
   public final MutableState dirtyState;
   public final MutableIntState cellIndexState;
   public final MutableIntState columnCountState;
   public final MutableIntState tapCountState;
   public final MutableState selectedState;
   public final MutableState previewState;
   public final CoroutineHost scope;
   public final MutableIntState pendingIndex;

   public ParameterUpdateLambda(boolean expanded, PixelArtProject artwork, MutableState bean, MutableState dirtyState, MutableIntState cellIndexState, MutableIntState columnCountState, MutableIntState tapCountState, MutableState selectedState, MutableState previewState, CoroutineHost scope, MutableIntState pendingIndex) {
      super(1);
      this.expanded = expanded;
      this.artwork = artwork;
      this.cellState = bean;
      this.dirtyState = dirtyState;
      this.cellIndexState = cellIndexState;
      this.columnCountState = columnCountState;
      this.tapCountState = tapCountState;
      this.selectedState = selectedState;
      this.previewState = previewState;
      this.scope = scope;
      this.pendingIndex = pendingIndex;
   }

   @Override
   public final Object invoke(Object indexArg) {
      // The argument must be a Number; its int value is passed last to handleCellTap.
      int index = ((Number)indexArg).intValue();
      if (expanded) {
         MutableState selectedState = this.selectedState;
         MutableState previewState = this.previewState;
         // The arguments follow the same order in which the constructor stores them, minus
         // expanded, with the index appended.
         BeadGridComposables.handleCellTap(artwork, cellState, dirtyState, cellIndexState, columnCountState, tapCountState, selectedState, previewState, scope, pendingIndex, index);
      }

      // Returns Unit whether or not the tap was forwarded.
      return UnitValue.INSTANCE;
   }
}
