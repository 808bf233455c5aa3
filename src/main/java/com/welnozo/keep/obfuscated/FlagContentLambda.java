/*
 * Restart block that runs FlagLabComponents.axisDots again with the seed, dark flag and change
 * bits captured when the block was built, then returns the shared unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagContentLambda extends ComposeLambda implements TwoArgFunction {
    public final long $seed;
    public final boolean $dark;
    public final int $$changed;

    public FlagContentLambda(long j, boolean z, int i) {
        super(2);
        this.$seed = j;
        this.$dark = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the captured $$changed feeds the flags here; the incoming int is unboxed and
        // dropped.
        FlagLabComponents.axisDots(this.$seed, this.$dark, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
