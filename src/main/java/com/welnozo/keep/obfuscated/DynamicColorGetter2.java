/*
 * Wraps one MaterialDynamicColors getter as a Function from DynamicScheme to color, chosen by an
 * index fixed at construction.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorGetter2 implements Function {
    /**
     * Selects the getter; only 0 through 6 map to distinct cases.
     */
    public final int colorType;

    public DynamicColorGetter2(int i) {
        this.colorType = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        // Any colorType outside 0–6, negatives included, falls to the q0 default, so an
        // out-of-range index returns a color instead of failing.
        switch (this.colorType) {
            case 0:
                return MaterialDynamicColors.t1(dynamicScheme);
            case 1:
                return MaterialDynamicColors.y0(dynamicScheme);
            case 2:
                return MaterialDynamicColors.h0(dynamicScheme);
            case 3:
                return MaterialDynamicColors.q(dynamicScheme);
            case 4:
                return MaterialDynamicColors.i1(dynamicScheme);
            case 5:
                return MaterialDynamicColors.O1(dynamicScheme);
            case 6:
                return MaterialDynamicColors.F1(dynamicScheme);
            default:
                return MaterialDynamicColors.q0(dynamicScheme);
        }
    }
}
