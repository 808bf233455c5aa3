/*
 * Helpers for bead pattern rendering: a cache key string that changes whenever the project, brand,
 * style or any bead changes, an HSV color tweak, a quadratic falloff weight and a grid neighbor
 * test.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PatternUtils {
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public static final Object lock = new Object();

    /**
     * The key starts with project id, grid width, height, bead revision, brand and style name. It
     * then adds one "i,j,colorIndex,color,beadId;" entry per present bead, so its length grows
     * with grid area; a 2 by 1 grid adds at most two entries.
     */
    public static final String buildKey(final PixelArtProject pixelArtProject, final CanvasStyle canvasStyle) {
        final StringBuilder sb = new StringBuilder();
        sb.append("finished-");
        sb.append(pixelArtProject.projectId);
        sb.append('-');
        final int gridWidth = pixelArtProject.gridWidth;
        sb.append(gridWidth);
        sb.append('-');
        final int gridHeight = pixelArtProject.gridHeight;
        sb.append(gridHeight);
        sb.append('-');
        sb.append(pixelArtProject.beadsRevision);
        sb.append('-');
        sb.append(pixelArtProject.getBeadBrand());
        sb.append('-');
        sb.append(canvasStyle.name());
        sb.append("-towel-");
        sb.append("huaban-v16-");
        for (int i = 0; i < gridWidth; ++i) {
            for (int j = 0; j < gridHeight; ++j) {
                // getOrNull skips missing columns and cells, so a beads list shorter than the grid
                // adds fewer entries instead of throwing.
                final List list = (List) CollectionsKt.getOrNull(pixelArtProject.beads, i);
                if (list != null) {
                    final Bead bead = (Bead) CollectionsKt.getOrNull(list, j);
                    if (bead != null) {
                        sb.append(i).append(',');
                        sb.append(j).append(',');
                        sb.append(bead.colorIndex).append(',');
                        sb.append(bead.color).append(',');
                        final String beadId = bead.beadId;
                        String s = beadId;
                        // A null bead id is written as an empty string, so null and empty ids give
                        // the same key.
                        if (beadId == null) {
                            s = "";
                        }
                        sb.append(s).append(';');
                    }
                }
            }
        }
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue((Object)string, "toString(...)");
        return string;
    }

    /**
     * The result is always opaque, since HSVToColor sets alpha to 0xFF. Colors with saturation
     * below 0.14 lose 5% saturation and gain 0.03 value; others gain 5% saturation and 0.05 value,
     * both capped at 1. For example, saturation 0.5 and value 0.98 become 0.525 and 1.0.
     */
    public static final int adjustColor(int color) {
        final float[] array = new float[3];
        Color.colorToHSV(color, array);
        if (array[1] < 0.14f) {
            color = Color.HSVToColor(new float[] { array[0], array[1] * 0.95f, Math.min(1.0f, array[2] + 0.03f) });
        }
        else {
            color = Color.HSVToColor(new float[] { array[0], Math.min(1.0f, array[1] * 1.05f), Math.min(1.0f, array[2] + 0.05f) });
        }
        return color;
    }

    public static final float falloff(final float distance, final float radius) {
        float result;
        if (distance >= radius) {
            result = 0.0f;
        }
        else {
            // Squared linear falloff: distance 1 with radius 4 gives (1 - 0.25)^2 = 0.5625, and
            // the weight reaches 0 at the radius.
            final float remaining = 1.0f - distance / radius;
            result = remaining * remaining;
        }
        return result;
    }

    // True when the cell is outside the grid, empty, or holds a different key.
    public static final boolean isAvailable(final BeadCell[][] array, final int row, final int col, final int key, final int rows, final int cols) {
        // Bounds are tested first, so short-circuiting keeps out-of-range indices away from the
        // array. rows and cols must not exceed its real size.
        return row < 0 || col < 0 || row >= rows || col >= cols || array[row][col] == null || array[row][col].key != key;
    }
}
