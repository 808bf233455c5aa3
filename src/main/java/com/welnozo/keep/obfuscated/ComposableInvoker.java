/*
 * Adapts a two-argument lambda into a composable call. invoke takes a Composer and an int, then
 * renders homeFeedBeadChip with the captured color, elevation and enabled flag.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker extends LambdaBase implements SuspendFunction2 {

    public final float elevation;
    public final long color;
    public final boolean enabled;
    public final int flags;

    public ComposableInvoker(long color, boolean enabled, int flags, float elevation) {
        super(2);
        this.color = color;
        this.elevation = elevation;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured flags, with bit 1 set, pass through updateChangedFlags before they reach
        // the chip call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HomeFeedWaterfallSectionKt.homeFeedBeadChip(this.color, this.elevation, this.enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
