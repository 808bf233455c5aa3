/*
 * invoke casts its first argument to a Composer, reads the second as a Number, and calls the
 * composable picked by kind with the captured booleans and modifier, then returns Unit.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Recompose lambda capturing two booleans, a Modifier, and a changed-flags int.
 * {@code kind} 0 recomposes {@link EmojiLabComponents#EmojiLabFusionDivider}, any other value
 * {@link PlazaListPaginationFooterKt#PlazaListPaginationFooter}, each with
 * updateChangedFlags(changed or 1).
 */
public final class ComposeRecomposeAction extends LambdaBase implements SuspendFunction2 {
   /**
    * first and second go to the composable's first two parameters in this order, ahead of the
    * modifier.
    */
   public final boolean first;
   public final boolean second;
   public final Modifier modifier;
   public final int changedFlags;
   public final int kind;

   public ComposeRecomposeAction(boolean first, boolean second, Modifier modifier, int changedFlags, int kind) {
      // Arity 2 matches invoke's two arguments, the composer and the changed value.
      super(2);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      switch (kind) {
         case 0:
            composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            // The captured flags are used rather than the passed-in changed value, and the lowest
            // bit is ORed in before updateChangedFlags, so captured 6 becomes 7.
            EmojiLabComponents.EmojiLabFusionDivider(this.first, this.second, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return UnitValue.INSTANCE;
         case 1:
         default:
            composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            PlazaListPaginationFooterKt.PlazaListPaginationFooter(this.first, this.second, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
            return UnitValue.INSTANCE;
      }
   }
}
