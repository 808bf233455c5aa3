package com.welnozo.keep.obfuscated;

/**
 * The colour match of the R8-merged ArtworkMediaHelper; its other members stand in
 * ArtworkMediaHelper.2.java.
 */
public final class ArtworkMediaHelper {
    /**
     * With 0.035, a channel difference of 8/255 (about 0.031) passes but 9/255 (about 0.035)
     * fails.
     */
    public static boolean colorsMatch(CodableColor a, CodableColor b) {
        return CodableColor.colorsClose(0.035f, a.toArgb(), b.toArgb());
    }
}
