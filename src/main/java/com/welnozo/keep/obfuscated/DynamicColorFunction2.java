/*
 * Wraps one of the Material dynamic color helpers as a java.util.function.Function from a
 * DynamicScheme to whatever that helper returns. The index stored at construction picks the
 * helper: indexes 0 to 24 each map to one static helper that receives the stored
 * MaterialDynamicColors and the scheme. Any other index falls through to the instance method
 * highestSurface. One class can therefore stand in for many separate lookups.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    /**
     * The selector is fixed at construction. Values outside 0 to 24, including negative ones, all
     * take the default branch.
     */
    public final int index;
    public final MaterialDynamicColors colors;

    /**
     * The constructor takes the colors first and the index second, the reverse of the field order.
     */
    public DynamicColorFunction2(MaterialDynamicColors materialDynamicColors, int index) {
        this.index = index;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object scheme) {
        // The argument must be a DynamicScheme, or the cast throws ClassCastException before any
        // lookup runs. For example, index 3 routes to L1, while index 99 reaches highestSurface.
        switch (index) {
            case 0:
                return MaterialDynamicColors.y(this.colors, (DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.H0(this.colors, (DynamicScheme) scheme);
            case 2:
                return MaterialDynamicColors.P1(this.colors, (DynamicScheme) scheme);
            case 3:
                return MaterialDynamicColors.L1(this.colors, (DynamicScheme) scheme);
            case 4:
                return MaterialDynamicColors.x1(this.colors, (DynamicScheme) scheme);
            case 5:
                return MaterialDynamicColors.d(this.colors, (DynamicScheme) scheme);
            case 6:
                return MaterialDynamicColors.h(this.colors, (DynamicScheme) scheme);
            case 7:
                return MaterialDynamicColors.T(this.colors, (DynamicScheme) scheme);
            case 8:
                return MaterialDynamicColors.L(this.colors, (DynamicScheme) scheme);
            case 9:
                return MaterialDynamicColors.r(this.colors, (DynamicScheme) scheme);
            case 10:
                return MaterialDynamicColors.n0(this.colors, (DynamicScheme) scheme);
            case 11:
                return MaterialDynamicColors.D0(this.colors, (DynamicScheme) scheme);
            case 12:
                return MaterialDynamicColors.a0(this.colors, (DynamicScheme) scheme);
            case 13:
                return MaterialDynamicColors.m1(this.colors, (DynamicScheme) scheme);
            case 14:
                return MaterialDynamicColors.N0(this.colors, (DynamicScheme) scheme);
            case 15:
                return MaterialDynamicColors.G1(this.colors, (DynamicScheme) scheme);
            case 16:
                return MaterialDynamicColors.k(this.colors, (DynamicScheme) scheme);
            case 17:
                return MaterialDynamicColors.y1(this.colors, (DynamicScheme) scheme);
            case 18:
                return MaterialDynamicColors.J1(this.colors, (DynamicScheme) scheme);
            case 19:
                return MaterialDynamicColors.W0(this.colors, (DynamicScheme) scheme);
            case 20:
                return MaterialDynamicColors.g0(this.colors, (DynamicScheme) scheme);
            case 21:
                return MaterialDynamicColors.X0(this.colors, (DynamicScheme) scheme);
            case 22:
                return MaterialDynamicColors.j(this.colors, (DynamicScheme) scheme);
            case 23:
                return MaterialDynamicColors.C(this.colors, (DynamicScheme) scheme);
            case 24:
                return MaterialDynamicColors.z1(this.colors, (DynamicScheme) scheme);
            default:
                // The fallback for every unmatched index calls an instance method on colors
                // instead of a static helper.
                return this.colors.highestSurface((DynamicScheme) scheme);
        }
    }
}
