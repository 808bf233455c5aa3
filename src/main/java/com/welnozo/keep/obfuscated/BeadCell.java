/*
 * Immutable value pairing a palette colour with an int key; equality and hashing both use the two
 * fields together.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;

public final class BeadCell {
    public final Rgb3 color;
    public final int key;

    public BeadCell(Rgb3 paletteColor, int stableKey) {
        this.color = paletteColor;
        this.key = stableKey;
    }

    /**
     * Two cells are equal only when both colour and key match, so the same colour under different
     * keys stays distinct.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BeadCell)) {
            return false;
        }
        BeadCell that = (BeadCell) other;
        Rgb3 thatColor = that.color;
        Rgb3 thisColor = this.color;
        return Intrinsics.areEqual(thisColor, thatColor) && this.key == that.key;
    }

    public final int hashCode() {
        int colorHash = this.color.hashCode();
        // Hash is colorHash * 31 + key; for example, a colour hash of 2 and key 5 give 67.
        return Integer.hashCode(this.key) + (colorHash * 31);
    }

    public final String toString() {
        return "BeadCell(color=" + this.color + ", key=" + this.key + ')';
    }

}
