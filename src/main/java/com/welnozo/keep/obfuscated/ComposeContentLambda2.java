/*
 * Captures all thirty-two arguments of one BeadCanvasUi.renderCanvasScreen call so that the call
 * can be replayed later with a Composer. The constructor stores each value in a matching field.
 * invoke passes every value back in the same order, together with the supplied composer. Only the
 * first three changed-flag words are recomputed, and flagsD is forwarded exactly as stored.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.Map;

public final class ComposeContentLambda2 extends LambdaBase implements py {
   public final boolean visibleB;
   public final int flagsB;
   public final Callback2 animA;
   public final ComposeNodeFactory onSubmit;
   public final ComposableLambda4 body;
   public final int flagsC;
   public final PixelArtProject paddingStart;
   public final Map extras;
   public final Callback2 animB;
   public final boolean loading;
   public final boolean visibleA;
   public final boolean enabledB;
   public final ComposeNodeFactory onAction;
   public final Callback2 animC;
   public final String subtitle;
   public final AppViewModel viewModel;
   public final Bitmap image;
   public final String title;
   public final Cy cropState;
   public final ComposeNodeFactory onRetry;
   public final boolean checkedB;
   public final Modifier modifier;
   public final ComposeNodeFactory onClose;
   public final int flagsA;
   public final CollaborationHudState shape;
   public final PixelArtProject paddingEnd;
   public final boolean checkedA;
   public final qy header;
   public final long color;
   public final py footer;
   public final boolean enabledA;
   public final int flagsD;

   public ComposeContentLambda2(AppViewModel viewModel, ComposeNodeFactory cropState, Modifier modifier, qy header, ComposableLambda4 body, py footer, ComposeNodeFactory onAction, Map extras, boolean enabledA, boolean enabledB, String title, ComposeNodeFactory onClose, boolean visibleA, boolean visibleB, PixelArtProject paddingStart, PixelArtProject paddingEnd, CollaborationHudState shape, boolean checkedA, boolean checkedB, String subtitle, ComposeNodeFactory onSubmit, long color, Bitmap image, boolean loading, ComposeNodeFactory onRetry, Callback2 animA, Callback2 animB, Callback2 animC, int flagsA, int flagsB, int flagsC, int flagsD) {
      // Arity 2 matches invoke, which takes a composer and a changed value.
      super(2);
      this.viewModel = viewModel;
      // cropState arrives typed as ComposeNodeFactory and is narrowed to Cy here, so a factory of
      // any other type fails with ClassCastException at construction rather than at render time.
      this.cropState = (Cy)cropState;
      this.modifier = modifier;
      this.header = header;
      this.body = body;
      this.footer = footer;
      this.onAction = onAction;
      this.extras = extras;
      this.enabledA = enabledA;
      this.enabledB = enabledB;
      this.title = title;
      this.onClose = onClose;
      this.visibleA = visibleA;
      this.visibleB = visibleB;
      this.paddingStart = paddingStart;
      this.paddingEnd = paddingEnd;
      this.shape = shape;
      this.checkedA = checkedA;
      this.checkedB = checkedB;
      this.subtitle = subtitle;
      this.onSubmit = onSubmit;
      this.color = color;
      this.image = image;
      this.loading = loading;
      this.onRetry = onRetry;
      this.animA = animA;
      this.animB = animB;
      this.animC = animC;
      this.flagsA = flagsA;
      this.flagsB = flagsB;
      this.flagsC = flagsC;
      this.flagsD = flagsD;
   }

   public final Object invoke(Object composerArg, Object changed) {
      // The changed argument is unboxed and then discarded, so every replay uses the flag words
      // captured at construction.
      Composer composer = (Composer)composerArg;
      ((Number)changed).intValue();
      // The lowest bit is ORed into flagsA before normalising, so a stored flagsA of 6 goes into
      // updateChangedFlags as 7. flagsB and flagsC are normalised as stored.
      int updatedFlagsA = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
      int updatedFlagsB = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
      int updatedFlagsC = RecomposeScopeImplKt.updateChangedFlags(this.flagsC);
      Cy cropState = this.cropState;
      Callback2 animA = this.animA;
      int flagsD = this.flagsD;
      // cropState is widened back to ComposeNodeFactory because renderCanvasScreen takes the
      // broader type.
      BeadCanvasUi.renderCanvasScreen(this.viewModel, (ComposeNodeFactory)cropState, this.modifier, this.header, this.body, this.footer, this.onAction, this.extras, this.enabledA, this.enabledB, this.title, this.onClose, this.visibleA, this.visibleB, this.paddingStart, this.paddingEnd, this.shape, this.checkedA, this.checkedB, this.subtitle, this.onSubmit, this.color, this.image, this.loading, this.onRetry, animA, this.animB, this.animC, composer, updatedFlagsA, updatedFlagsB, updatedFlagsC, flagsD);
      return UnitValue.INSTANCE;
   }
}
