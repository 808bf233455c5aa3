/*
 * Restartable callback for timelineStem. It captures a long, a float and the change flags, and
 * invoke redraws the stem with them on the given Composer.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class UpdateLambda extends LambdaBase implements Function2 {
    public final long $presinkHepticRow$delegate;
    public final float $y;
    public final int $$changed;

    public UpdateLambda(int i, long l, float f) {
        super(2);
        this.$presinkHepticRow$delegate = l;
        this.$y = f;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The captured flags get their lowest bit set and pass through updateChangedFlags before
        // timelineStem runs, which receives the long first and the float second.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CreativeColumnComponents.timelineStem(this.$presinkHepticRow$delegate, this.$y, (Composer) obj, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
