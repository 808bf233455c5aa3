/*
 * Two-argument Compose callback that re-runs one of two CreativeColumnComponents composables with
 * the holder, index, label and modifier captured at construction. Variants 0 and 1 call
 * columnCoverImage; any other variant calls coverCard. The composer comes from the first argument,
 * and the second argument is unboxed with its value discarded.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ContentLambda2 extends LambdaBase implements SuspendFunction2 {
   /**
    * Chooses the composable; any value other than 0 or 1 selects coverCard.
    */
   public final int variant;
   public final CreativeColumn holder;
   public final int index;
   public final String label;
   public final Modifier modifier;
   /**
    * Changed bits from the original call; each invocation ORs in bit 1 and passes the result
    * through updateChangedFlags before forwarding it.
    */
   public final int changedFlags;

   public ContentLambda2(CreativeColumn holder, int index, String text, Modifier modifier, int changed, int variant) {
      super(2);
      this.variant = variant;
      this.holder = holder;
      this.index = index;
      this.label = text;
      this.modifier = modifier;
      this.changedFlags = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0 -> {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int index = this.index;
            String label = this.label;
            CreativeColumnComponents.columnCoverImage(this.holder, index, label, this.modifier, composer, changedFlags);
            return UnitValue.INSTANCE;
         }
         case 1 -> {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            int index = this.index;
            String label = this.label;
            CreativeColumnComponents.columnCoverImage(this.holder, index, label, this.modifier, composer, changedFlags);
            return UnitValue.INSTANCE;
         }
         default -> {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            CreativeColumnComponents.coverCard(this.holder, this.index, this.label, this.modifier, composer, changedFlags);
            return UnitValue.INSTANCE;
         }
      }
   }
}
