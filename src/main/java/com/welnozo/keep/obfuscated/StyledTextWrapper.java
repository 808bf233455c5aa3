/*
 * Restart lambda that reruns MyTabUiComponents.MyBeadSectionTitle with the captured text, color,
 * label, modifier and defaults mask, then returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class StyledTextWrapper extends LambdaBase implements SuspendFunction2 {
    public final String $text;
    public final int $color;
    public final String $label;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public StyledTextWrapper(String text, int color, String label, Modifier modifier, int changed, int defaults) {
        super(2);
        this.$text = text;
        this.$color = color;
        this.$label = label;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The captured changed flags get their lowest bit set before updateChangedFlags, while the
        // defaults mask is passed on unchanged.
        MyTabUiComponents.MyBeadSectionTitle(this.$text, this.$color, this.$label, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return UnitValue.INSTANCE;
    }
}
