/*
 * java.util.function.Function that maps a DynamicScheme to one MaterialDynamicColors entry, chosen
 * by an index fixed at construction. This lets one class stand in for thirty separate selector
 * lambdas. The index-to-method mapping is positional, so reordering the cases changes the color
 * that every caller holding a given index gets.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorSelector implements Function {
    /**
     * Values 0 to 28 select the matching case. Every other value, negatives included, falls to the
     * default branch.
     */
    public final int index;

    public DynamicColorSelector(int index) {
        this.index = index;
    }

    /**
     * Returns the chosen MaterialDynamicColors result directly, with no caching. An argument that
     * is not a DynamicScheme fails the cast with ClassCastException. For example, new
     * DynamicColorSelector(5).apply(s) returns MaterialDynamicColors.w(s).
     */
    @Override
    public final Object apply(Object scheme) {
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.l0((DynamicScheme) scheme);
            case 1:
                return MaterialDynamicColors.j1((DynamicScheme) scheme);
            case 2:
                return MaterialDynamicColors.x0((DynamicScheme) scheme);
            case 3:
                return MaterialDynamicColors.s1((DynamicScheme) scheme);
            case 4:
                return MaterialDynamicColors.c1((DynamicScheme) scheme);
            case 5:
                return MaterialDynamicColors.w((DynamicScheme) scheme);
            case 6:
                return MaterialDynamicColors.l((DynamicScheme) scheme);
            case 7:
                return MaterialDynamicColors.N((DynamicScheme) scheme);
            case 8:
                return MaterialDynamicColors.s0((DynamicScheme) scheme);
            case 9:
                return MaterialDynamicColors.Y0((DynamicScheme) scheme);
            case 10:
                return MaterialDynamicColors.p((DynamicScheme) scheme);
            case 11:
                return MaterialDynamicColors.V((DynamicScheme) scheme);
            case 12:
                return MaterialDynamicColors.d0((DynamicScheme) scheme);
            case 13:
                return MaterialDynamicColors.z((DynamicScheme) scheme);
            case 14:
                return MaterialDynamicColors.j0((DynamicScheme) scheme);
            case 15:
                return MaterialDynamicColors.a((DynamicScheme) scheme);
            case 16:
                return MaterialDynamicColors.k1((DynamicScheme) scheme);
            case 17:
                return MaterialDynamicColors.B0((DynamicScheme) scheme);
            case 18:
                return MaterialDynamicColors.l1((DynamicScheme) scheme);
            case 19:
                return MaterialDynamicColors.q1((DynamicScheme) scheme);
            case 20:
                return MaterialDynamicColors.e((DynamicScheme) scheme);
            case 21:
                return MaterialDynamicColors.r0((DynamicScheme) scheme);
            case 22:
                return MaterialDynamicColors.v0((DynamicScheme) scheme);
            case 23:
                return MaterialDynamicColors.G((DynamicScheme) scheme);
            case 24:
                return MaterialDynamicColors.H((DynamicScheme) scheme);
            case 25:
                return MaterialDynamicColors.r1((DynamicScheme) scheme);
            case 26:
                return MaterialDynamicColors.L0((DynamicScheme) scheme);
            case 27:
                return MaterialDynamicColors.E0((DynamicScheme) scheme);
            case 28:
                return MaterialDynamicColors.A((DynamicScheme) scheme);
            // Covers index 29 and any value outside 0 to 28, so for example index 40 or -1 also
            // returns J.
            default:
                return MaterialDynamicColors.J((DynamicScheme) scheme);
        }
    }
}
