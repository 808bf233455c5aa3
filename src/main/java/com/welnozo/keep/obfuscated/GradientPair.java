/*
 * Two-value holder whose equality and hash follow both components, treating null components as
 * valid values.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public final class GradientPair implements Serializable {
    public final Object first;
    public final Object second;

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradientPair)) {
            return false;
        }
        GradientPair that = (GradientPair) other;
        // Compares each component with Comparisons.areEqual, so pairs holding equal values are
        // equal even when they are distinct instances.
        return Comparisons.areEqual(this.first, that.first) && Comparisons.areEqual(this.second, that.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        // Combines the components as 31 times the hash of first plus the hash of second, with null
        // counting as 0; for example, (null, null) hashes to 0.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        return hashCode + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as the two components in parentheses; for example, (1, 2).
        return "(" + this.first + ", " + this.second + ')';
    }

    public GradientPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

}
