/*
 * Immutable red, green and blue ints, stored as given with no range check, with field-wise
 * equality, a matching hash and readable text.
 */
package com.welnozo.keep.obfuscated;

public final class Rgb2 {
    public final int red;
    public final int green;
    public final int blue;

    public Rgb2(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rgb2)) {
            return false;
        }
        Rgb2 rgb2 = (Rgb2) other;
        return this.red == rgb2.red && this.green == rgb2.green && this.blue == rgb2.blue;
    }

    public final int hashCode() {
        // Equals (red*31 + green)*31 + blue; for (1, 2, 3): (31 + 2)*31 + 3 = 1026.
        return Integer.hashCode(this.blue) + (Integer.hashCode(this.red) * 31 + Integer.hashCode(this.green)) * 31;
    }

    public final String toString() {
        // Prints as Rgb(r=1, g=2, b=3), using the label Rgb, not the class name.
        StringBuilder sb = new StringBuilder("Rgb(r=");
        sb.append(this.red);
        sb.append(", g=");
        sb.append(this.green);
        sb.append(", b=");
        sb.append(this.blue);
        sb.append(")");
        return sb.toString();
    }
}
