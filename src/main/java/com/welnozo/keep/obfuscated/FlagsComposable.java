/*
 * Captures a legend item, three integers and changed flags, then renders LegendItemView with them
 * each time it is invoked with a Composer, returning the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagsComposable extends LambdaBase implements SuspendFunction2 {
    public final LegendItem state;
    public final int index;
    public final int count;
    public final int offset;
    public final int changedFlags;

    public FlagsComposable(LegendItem state, int index, int count, int offset, int changedFlags) {
        super(2);
        this.state = state;
        this.index = index;
        this.count = count;
        this.offset = offset;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // Stored flags get their lowest bit set, so 2 becomes 3; the changed value passed to
        // invoke is unboxed and discarded.
        int compositionFlags = this.changedFlags | 1;

        LegendComponents.LegendItemView(state, index, count, offset, composer, RecomposeScopeImplKt.updateChangedFlags(compositionFlags));
        return UnitValue.INSTANCE;
    }
}
