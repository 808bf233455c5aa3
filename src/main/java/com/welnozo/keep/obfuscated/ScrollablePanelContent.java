/*
 * Calls PlazaScrollTriggeredLoadMoreEffect again with the eight values captured at construction
 * plus the Composer it is invoked with. Only the change flags are transformed before the call;
 * every other argument is passed as stored.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScrollablePanelContent extends LambdaBase implements SuspendFunction2 {
    public final ScrollState scrollState;
    public final boolean isLoading;
    public final boolean enabled;
    public final boolean alwaysLoad;
    public final int bootstrapCount;
    public final AutoTriggerState triggerState;
    public final LambdaBase loadMore;
    public final float triggerDistanceDp;
    public final int changedFlags;

    /**
     * loadMore is stored as a LambdaBase, so a ComposeNodeFactory that is not one fails with
     * ClassCastException at construction; invoke casts it back.
     */
    public ScrollablePanelContent(ScrollState scrollState, boolean isLoading, boolean enabled, boolean alwaysLoad, int bootstrapCount, AutoTriggerState triggerState, ComposeNodeFactory loadMore, float triggerDistanceDp, int changedFlags) {
        super(2);
        this.scrollState = scrollState;
        this.isLoading = isLoading;
        this.enabled = enabled;
        this.alwaysLoad = alwaysLoad;
        this.bootstrapCount = bootstrapCount;
        this.triggerState = triggerState;
        this.loadMore = (LambdaBase) loadMore;
        this.triggerDistanceDp = triggerDistanceDp;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, final Object obj2) {
        // The second argument is only unboxed and discarded, and a non-Number throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is ORed into the stored flags before updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        BeadProjectUtil.PlazaScrollTriggeredLoadMoreEffect(this.scrollState, this.isLoading, this.enabled, this.alwaysLoad, this.bootstrapCount, this.triggerState, (ComposeNodeFactory) this.loadMore, this.triggerDistanceDp, composer, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
