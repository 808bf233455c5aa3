/*
 * Replays one of two ArtworkDetailScreenKt sections for the same PixelArtProject with a new
 * composer. switchId 0 selects MaterialListSection, and any other value selects StatsStrip.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRetryLambda extends LambdaBase implements py {
   public final PixelArtProject content;
   public final int changedFlags;
   public final int switchId;

   public ComposeRetryLambda(PixelArtProject content, int changedFlags, int switchId) {
      super(2);
      this.switchId = switchId;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   public final Object invoke(Object composerArg, Object changed) {
      switch (this.switchId) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Number)changed).intValue();
            // The incoming changed value is ignored, and the lowest bit is set on the stored
            // flags, so a changedFlags of 0 is passed to updateChangedFlags as 1.
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ArtworkDetailScreenKt.MaterialListSection(this.content, composer, flags);
            return UnitValue.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            ((Number)changed).intValue();
            int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
            ArtworkDetailScreenKt.StatsStrip(this.content, composer, flags);
            return UnitValue.INSTANCE;
         }
      }
   }
}
