/*
 * Holds a double, a boolean and changed flags, and when invoked with a Composer renders
 * AspectSilhouette with them and returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DoubleFlagComposable extends LambdaBase implements SuspendFunction2 {
    public final double amount;
    public final boolean enabled;
    public final int changed;

    public DoubleFlagComposable(double amount, boolean enabled, int changed) {
        super(2);
        this.amount = amount;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();

        // The lowest bit is ORed in before updateChangedFlags, so stored flags 4 become 5; the
        // flags passed to invoke are ignored.
        int flag = this.changed | 1;
        boolean useIcon = this.enabled;
        EmptyCanvasSetupSheetKt.AspectSilhouette(this.amount, useIcon, composer, RecomposeScopeImplKt.updateChangedFlags(flag));
        return UnitValue.INSTANCE;
    }
}
