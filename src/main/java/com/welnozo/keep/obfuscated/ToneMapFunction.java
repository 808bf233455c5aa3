/*
 * Function that maps a Double through a DynamicColor helper, with the stored value as the first
 * argument. Kind 0 uses one helper and every other kind uses the other.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;

import java.util.function.Function;

public final class ToneMapFunction implements Function {
    // Selects which DynamicColor helper apply() delegates to.
    public final int kind;
    public final double value;

    public ToneMapFunction(double d, int i) {
        this.kind = i;
        this.value = d;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                // An argument that is not a Double fails the cast with ClassCastException.
                return DynamicColor.n(this.value, (Double) t);
            default:
                return DynamicColor.g(this.value, (Double) t);
        }
    }
}
