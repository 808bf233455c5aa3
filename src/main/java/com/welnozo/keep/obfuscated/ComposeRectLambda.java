/*
 * Restartable callback that redraws the editor bubble tip overlay. It captures the anchor-in-root
 * flag, the anchor rectangle, the dismiss callback and the change flags, and invoke passes them
 * with the Composer to EditorBubbleTipOverlay.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.geometry.Rect;

public final class ComposeRectLambda extends LambdaBase implements Function2 {
    public final int $$changed;
    public final boolean $anchorInRoot;
    public final Rect $anchorRect;
    public final TipDismissCallback $content;
    public final int $r8$classId;

    public ComposeRectLambda(boolean z, Rect rect, TipDismissCallback tipDismissCallback, int i, int i2) {
        super(2);
        // The caller chooses $r8$classId here rather than the constructor fixing it, and every
        // value reaches the same call, because case 0 and the default branch do the same thing.
        this.$r8$classId = i2;
        this.$anchorInRoot = z;
        this.$anchorRect = rect;
        this.$content = tipDismissCallback;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The captured flags get their lowest bit set and go through updateChangedFlags
                // before the call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Rect rect = this.$anchorRect;
                EditorTipComponents.EditorBubbleTipOverlay(this.$anchorInRoot, rect, this.$content, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Rect rect2 = this.$anchorRect;
                EditorTipComponents.EditorBubbleTipOverlay(this.$anchorInRoot, rect2, this.$content, composer2, updateChangedFlags2);
                return UnitValue.INSTANCE;
        }
    }
}
