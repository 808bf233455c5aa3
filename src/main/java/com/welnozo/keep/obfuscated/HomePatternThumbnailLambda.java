package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Restart block that replays HomePatternThumbnailLayer with the arguments captured when it was
 * first composed.
 */
public final class HomePatternThumbnailLambda extends yI implements py {
   public final HomePatternPreview pattern;
   public final Modifier modifier;
   public final boolean selected;
   public final boolean showGrid;
   public final int changedFlags;
   public final int defaults;

   public HomePatternThumbnailLambda(HomePatternPreview pattern, Modifier modifier, boolean selected, boolean showGrid, int changedFlags, int defaults) {
      super(2);
      this.pattern = pattern;
      this.modifier = modifier;
      this.selected = selected;
      this.showGrid = showGrid;
      this.changedFlags = changedFlags;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ((Number) changed).intValue();
      // Setting bit 0 of the stored flags forces the call to run again; the changed argument
      // passed in is ignored.
      HomeBeadPatternFillKt.HomePatternThumbnailLayer(this.pattern, this.modifier, this.selected, this.showGrid, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaults);
      return W50.a;
   }
}
