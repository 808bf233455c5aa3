/*
 * Immutable RGB triple with value equality and hashing over all three channels.
 */
package com.welnozo.keep.obfuscated;

public final class RgbColor2 {

    public final int r;

    public final int g;

    public final int blue;

    public RgbColor2(int r, int g, int blue) {
        this.r = r;
        this.g = g;
        this.blue = blue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RgbColor2)) {
            return false;
        }
        RgbColor2 rgbColor2 = (RgbColor2) obj;
        return this.r == rgbColor2.r && this.g == rgbColor2.g && this.blue == rgbColor2.blue;
    }

    @Override
    public final int hashCode() {
        // For example, (1, 2, 3) gives (1 * 31 + 2) * 31 + 3 = 1026.
        return Integer.hashCode(this.blue) + (Integer.hashCode(this.g) + Integer.hashCode(this.r) * 31) * 31;
    }

    @Override
    public final String toString() {
        // The printed prefix is RgbColor, not the class name RgbColor2.
        StringBuilder sb = new StringBuilder("RgbColor(r=");
        sb.append(this.r);
        sb.append(", g=");
        sb.append(this.g);
        sb.append(", b=");
        sb.append(this.blue);
        sb.append(")");
        return sb.toString();
    }
}
