package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;

/**
 * Wrapping sampler over tile luminance.
 */
public abstract class GridSampler {

    public static final LinkedHashMap cache;

    public static final Object lock;

    static {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        cache = linkedHashMap;
        lock = new Object();
    }

    // Reads the tile value at (x, y), wrapping both coordinates around the tile edges.
    public static float sampleWrapped(Tile tile, int x, int y) {
        // Java % keeps the sign of x, so adding the size and taking % again maps negatives into
        // range. Example: x = -1, width 8 gives (-1 + 8) % 8 = 7. Width and height must be
        // non-zero.
        int width = tile.width;
        int wrappedX = (x % width + width) % width;
        int height = tile.height;
        int index = (y % height + height) % height * width + wrappedX;
        return tile.luminance[index];
    }
}
