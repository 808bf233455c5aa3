/*
 * Maps a DynamicScheme to one MaterialDynamicColors result picked by an id fixed at construction,
 * so one instance can be passed wherever a java.util.function.Function over schemes is expected.
 * Ids 0 to 28 each select their own MaterialDynamicColors method, and every other id, negative
 * ones included, selects p0. The selected method is called afresh on every apply with the scheme
 * given, so the same instance serves any number of schemes.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorGetter implements Function {
    /**
     * Read on every apply and never changed, so an instance always takes the same branch.
     */
    public final int id;

    public DynamicColorGetter(int i) {
        this.id = i;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a DynamicScheme; any other type fails here with ClassCastException.
        DynamicScheme it = (DynamicScheme) obj;
        switch (this.id) {
            // Example: new DynamicColorGetter(3).apply(scheme) returns
            // MaterialDynamicColors.f(scheme).
            case 0:
                return MaterialDynamicColors.E1(it);
            case 1:
                return MaterialDynamicColors.B1(it);
            case 2:
                return MaterialDynamicColors.G0(it);
            case 3:
                return MaterialDynamicColors.f(it);
            case 4:
                return MaterialDynamicColors.N1(it);
            case 5:
                return MaterialDynamicColors.A0(it);
            case 6:
                return MaterialDynamicColors.c(it);
            case 7:
                return MaterialDynamicColors.w0(it);
            case 8:
                return MaterialDynamicColors.R(it);
            case 9:
                return MaterialDynamicColors.E(it);
            case 10:
                return MaterialDynamicColors.S0(it);
            case 11:
                return MaterialDynamicColors.W(it);
            case 12:
                return MaterialDynamicColors.Q0(it);
            case 13:
                return MaterialDynamicColors.g(it);
            case 14:
                return MaterialDynamicColors.R1(it);
            case 15:
                return MaterialDynamicColors.I1(it);
            case 16:
                return MaterialDynamicColors.V0(it);
            case 17:
                return MaterialDynamicColors.v1(it);
            case 18:
                return MaterialDynamicColors.P(it);
            case 19:
                return MaterialDynamicColors.K(it);
            case 20:
                return MaterialDynamicColors.m0(it);
            case 21:
                return MaterialDynamicColors.S(it);
            case 22:
                return MaterialDynamicColors.U(it);
            case 23:
                return MaterialDynamicColors.K1(it);
            case 24:
                return MaterialDynamicColors.o(it);
            case 25:
                return MaterialDynamicColors.D1(it);
            case 26:
                return MaterialDynamicColors.f0(it);
            case 27:
                return MaterialDynamicColors.B(it);
            case 28:
                return MaterialDynamicColors.C0(it);
            // Reached for 29 and for any id outside 0 to 28.
            default:
                return MaterialDynamicColors.p0(it);
        }
    }
}
