/*
 * Immutable pairing of a name with a double multiplier, with value-based equals, hashCode and
 * toString so that two presets with the same name and multiplier compare and hash alike.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class DetailPreset {

    public final String name;
    public final double multiplier;

    public DetailPreset(String name, double multiplier) {
        this.name = name;
        this.multiplier = multiplier;
    }

    @Override
    public final String toString() {
        return "DetailPreset(name=" + name + ", multiplier=" + multiplier + ")";
    }

    @Override
    public final int hashCode() {
        // The name must be non-null, or hashCode throws NullPointerException.
        int result = name.hashCode() * 31;
        return result + Double.hashCode(multiplier);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DetailPreset)) return false;
        DetailPreset other = (DetailPreset) o;
        if (!Intrinsics.areEqual(name, other.name)) return false;
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches
        // Double.hashCode above, whereas == would not.
        return Double.compare(multiplier, other.multiplier) == 0;
    }
}
