/*
 * Function adapter whose kind picks which color-utility static helper receives the stored target
 * and the applied argument. Kinds 0, 1 and 2 treat the argument as a DynamicScheme and the target
 * as a TonalPalette, an Hct or a DynamicColor. Any other kind treats the target as a
 * TemperatureCache and the argument as an Hct.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final Object target;
    public final int kind;

    public DynamicColorFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return DynamicColor.f((TonalPalette) this.target, (DynamicScheme) obj);
            case 1:
                return DynamicColor.e((Hct) this.target, (DynamicScheme) obj);
            case 2:
                return DynamicColor.c((DynamicColor) this.target, (DynamicScheme) obj);
            default:
                // A target or argument of the wrong type for its kind fails with
                // ClassCastException, here or in the cases above.
                return TemperatureCache.a((TemperatureCache) this.target, (Hct) obj);
        }
    }
}
