/*
 * Zero-argument callback on an ArtworkDetailActivity, where the kind fixed at construction picks
 * the action.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.activity.ArtworkDetailActivity;

public final class ArtworkFinishAction extends LambdaBase implements ComposeNodeFactory {
   public final int kind;
   public final ArtworkDetailActivity activity;

   public ArtworkFinishAction(ArtworkDetailActivity activity, int kind) {
      super(0);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      // Kinds 0 and 1 both finish the activity and yield Unit; kind 2 returns appViewModel for the
      // activity; every other kind returns the result of ArtworkStore.instance.openDetail.
      return switch (this.kind) {
         case 0 -> {
            this.activity.finish();
            yield UnitValue.INSTANCE;
         }
         case 1 -> {
            this.activity.finish();
            yield UnitValue.INSTANCE;
         }
         case 2 -> ActivityViewModelsKt.appViewModel(this.activity);
         default -> ArtworkStore.instance.openDetail(this.activity);
      };
   }
}
