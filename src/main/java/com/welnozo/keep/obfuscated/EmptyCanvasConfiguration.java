/*
 * Immutable pair of aspect ratio and multiplier for a blank canvas. toString adds a fixed name
 * that isn't stored in a field.
 */
package com.welnozo.keep.obfuscated;

public final class EmptyCanvasConfiguration {
    public final double aspectRatio;
    public final double multiplier;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyCanvasConfiguration)) return false;
        EmptyCanvasConfiguration emptyCanvasConfiguration = (EmptyCanvasConfiguration) other;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.aspectRatio, emptyCanvasConfiguration.aspectRatio) == 0 && Double.compare(this.multiplier, emptyCanvasConfiguration.multiplier) == 0;
    }

    @Override
    public final int hashCode() {
        // A fixed offset is added to the first field's hash before combining.
        return ((Double.hashCode(this.aspectRatio) - 175456587) * 31) + Double.hashCode(this.multiplier);
    }

    @Override
    public final String toString() {
        return "EmptyCanvasConfiguration(name=空白画布, aspectRatio=" + this.aspectRatio + ", multiplier=" + this.multiplier + ")";
    }

    public EmptyCanvasConfiguration(double aspectRatio, double multiplier) {
        this.aspectRatio = aspectRatio;
        this.multiplier = multiplier;
    }
}
