/*
 * Restart lambda that re-runs dockSfIcon with the label resource, duration, scale and text
 * captured at construction.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * super(2) records the two-argument arity of invoke.
 */
public final class ContentLambda extends ComposeLambda implements Function2 {
   public final int labelRes;
   public final long durationMs;
   public final float scale;
   public final String text;
   public final int changedBits;

   public ContentLambda(int labelRes, long durationMs, float scale, String text, int changedBits) {
      super(2);
      this.labelRes = labelRes;
      this.durationMs = durationMs;
      this.scale = scale;
      this.text = text;
      this.changedBits = changedBits;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // The incoming changed argument is read and ignored; the captured changedBits, with the
      // lowest bit set, go through updateChangedFlags and are passed on instead.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
      String text = this.text;
      float scale = this.scale;
      long durationMs = this.durationMs;
      int labelRes = this.labelRes;
      CanvasEditorChromeKt.dockSfIcon(labelRes, durationMs, scale, text, composer, flags);
      return Unit.INSTANCE;
   }
}
