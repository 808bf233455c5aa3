/*
 * Holds a tile's width, height and luminance values; hashCode and toString read the array contents
 * through Arrays.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class Tile {
    public final int width;
    public final int height;
    public final float[] luminance;

    /**
     * The array is stored as given, so later writes by the caller show up in this tile.
     */
    public Tile(int width, int height, float[] luminance) {
        this.width = width;
        this.height = height;
        this.luminance = luminance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tile)) {
            return false;
        }
        Tile tile = (Tile) obj;
        return this.width == tile.width && this.height == tile.height && Intrinsics.areEqual(this.luminance, tile.luminance);
    }

    @Override
    public int hashCode() {
        // Example: width 2 and height 3 give (3 + 2 * 31) * 31 = 2015, and the array's content
        // hash is then added.
        return Arrays.hashCode(this.luminance) + (Integer.hashCode(this.height) + Integer.hashCode(this.width) * 31) * 31;
    }

    @Override
    public String toString() {
        return "Tile(width=" + this.width + ", height=" + this.height + ", luminance=" + Arrays.toString(this.luminance) + ")";
    }
}
