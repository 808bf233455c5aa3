/*
 * Maps a DynamicScheme to a value through one of the static MaterialDynamicColors accessors,
 * picked by an int fixed at construction. apply casts its argument to DynamicScheme and returns
 * the chosen accessor's result unchanged.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction4 implements Function {
    /**
     * Selects the accessor; each value from 0 through 28 has its own case, and any other value
     * goes to the default branch.
     */
    public final int variant;

    public DynamicColorFunction4(int variant) {
        this.variant = variant;
    }

    /**
     * The argument must be a DynamicScheme, or the cast in the chosen branch throws
     * ClassCastException; a given instance always picks the same accessor because variant is
     * final.
     */
    @Override
    public final Object apply(final Object arg) {
        // The case labels are out of numeric order, but a Java switch matches by value, so the
        // order of the branches does not change which accessor runs.
        switch (this.variant) {
            case 8: {
                return MaterialDynamicColors.M0((DynamicScheme) arg);
            }
            case 3: {
                return MaterialDynamicColors.u0((DynamicScheme) arg);
            }
            case 20: {
                return MaterialDynamicColors.U1((DynamicScheme) arg);
            }
            case 10: {
                return MaterialDynamicColors.w1((DynamicScheme) arg);
            }
            case 16: {
                return MaterialDynamicColors.R0((DynamicScheme) arg);
            }
            case 17: {
                return MaterialDynamicColors.M1((DynamicScheme) arg);
            }
            case 21: {
                return MaterialDynamicColors.V1((DynamicScheme) arg);
            }
            case 15: {
                return MaterialDynamicColors.T1((DynamicScheme) arg);
            }
            // Although it is written in the middle, default runs only when no case label equals
            // variant, for example -1 or 29, which both call f1.
            default: {
                return MaterialDynamicColors.f1((DynamicScheme) arg);
            }
            // Each branch returns directly, so control never falls through into the next case.
            case 26: {
                return MaterialDynamicColors.g1((DynamicScheme) arg);
            }
            case 24: {
                return MaterialDynamicColors.M((DynamicScheme) arg);
            }
            case 25: {
                return MaterialDynamicColors.a1((DynamicScheme) arg);
            }
            case 0: {
                return MaterialDynamicColors.K0((DynamicScheme) arg);
            }
            case 11: {
                return MaterialDynamicColors.z0((DynamicScheme) arg);
            }
            case 1: {
                return MaterialDynamicColors.I((DynamicScheme) arg);
            }
            case 14: {
                return MaterialDynamicColors.H1((DynamicScheme) arg);
            }
            case 19: {
                return MaterialDynamicColors.I0((DynamicScheme) arg);
            }
            case 13: {
                return MaterialDynamicColors.Y((DynamicScheme) arg);
            }
            case 18: {
                return MaterialDynamicColors.t((DynamicScheme) arg);
            }
            case 22: {
                return MaterialDynamicColors.T0((DynamicScheme) arg);
            }
            case 2: {
                return MaterialDynamicColors.b((DynamicScheme) arg);
            }
            case 23: {
                return MaterialDynamicColors.o0((DynamicScheme) arg);
            }
            case 6: {
                return MaterialDynamicColors.d1((DynamicScheme) arg);
            }
            case 27: {
                return MaterialDynamicColors.F((DynamicScheme) arg);
            }
            case 28: {
                return MaterialDynamicColors.v((DynamicScheme) arg);
            }
            case 4: {
                return MaterialDynamicColors.u((DynamicScheme) arg);
            }
            case 12: {
                return MaterialDynamicColors.D((DynamicScheme) arg);
            }
            case 9: {
                return MaterialDynamicColors.Z0((DynamicScheme) arg);
            }
            case 5: {
                return MaterialDynamicColors.Z((DynamicScheme) arg);
            }
            // Example: new DynamicColorFunction4(7).apply(scheme) reaches this branch and returns
            // S1(scheme).
            case 7: {
                return MaterialDynamicColors.S1((DynamicScheme) arg);
            }
        }
    }
}
