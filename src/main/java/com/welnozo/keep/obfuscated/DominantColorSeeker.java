/*
 * Coroutine body that picks a background color index for an artwork grid. It gathers the distinct
 * positive color indices on the outer ring of cells, measures each one's region from
 * GeneralUtils.findRegion with FillDirection.EDGE, and returns the index with the largest region,
 * breaking ties by perceived brightness. It returns 0 when the grid has no cells or when no border
 * cell has a positive index. create binds the same artwork to a fresh instance for each start, and
 * invoke runs the body at once, with no suspension point.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;

import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.util.List;

public final class DominantColorSeeker extends SuspendLambda implements SuspendFunction2 {
    public final Artwork project;

    public DominantColorSeeker(Artwork project, Continuation continuation) {
        super(2, continuation);
        this.project = project;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DominantColorSeeker(this.project, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DominantColorSeeker) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(result);

        Artwork artwork = this.project;
        Intrinsics.checkNotNullParameter(artwork, "project");
        int w = artwork.gridWidth;
        int h = artwork.gridHeight;
        if (w <= 0 || h <= 0) {
            return new Integer(0);
        }

        // Collect the positive color indices found on the border cells of the grid
        AbstractCollection colorCounts = new LinkedHashSet();
        // The LinkedHashSet keeps each index once, in first-seen order, and that order decides
        // which candidate wins a full tie.
        for (int x = 0; x < w; x++) {
            // beads is indexed by column first and row second, so get(x).get(0) is the top cell of
            // column x and get(h - 1) is its bottom cell.
            Bead top = (Bead) ((List) artwork.beads.get(x)).get(0);
            if (top != null) {
                Integer colorIndex = top.colorIndex;
                // Zero and negative indices are treated as empty cells and skipped.
                Object index = ((int) colorIndex > 0) ? colorIndex : null;
                if (index != null) {
                    colorCounts.add(index);
                }
            }
            Bead bottom = (Bead) ((List) artwork.beads.get(x)).get(h - 1);
            if (bottom != null) {
                Integer colorIndex = bottom.colorIndex;
                Object index = ((int) colorIndex > 0) ? colorIndex : null;
                if (index != null) {
                    colorCounts.add(index);
                }
            }
        }
        for (int y = 0; y < h; y++) {
            // Corner cells are visited a second time here, and the set drops the repeats.
            Bead left = (Bead) ((List) artwork.beads.get(0)).get(y);
            if (left != null) {
                Integer colorIndex = left.colorIndex;
                Object index = ((int) colorIndex > 0) ? colorIndex : null;
                if (index != null) {
                    colorCounts.add(index);
                }
            }
            Bead right = (Bead) ((List) artwork.beads.get(w - 1)).get(y);
            if (right != null) {
                Integer colorIndex = right.colorIndex;
                Object index = ((int) colorIndex > 0) ? colorIndex : null;
                if (index != null) {
                    colorCounts.add(index);
                }
            }
        }

        if (colorCounts.isEmpty()) {
            return new Integer(0);
        }

        Object bestKey = 0;
        int bestSize = 0;
        double bestLuminance = -1.0;

        // Pick the index with the largest edge region; ties go to the brighter color
        for (Integer candidate : (AbstractCollection<Integer>) colorCounts) {
            Intrinsics.checkNotNull(candidate);
            List findRegion = GeneralUtils.findRegion(artwork, candidate, FillDirection.EDGE, 0);
            int size = findRegion.size();
            List list = artwork.colorPalette;
            // The palette position is the color index minus one, so index 3 reads position 2; when
            // no entry is found, luminance stays 0.
            PaletteEntry entry = (PaletteEntry) ListUtils.getOrNull(candidate.intValue() - 1, list);
            double currentLuminance = 0.0;
            if (entry != null) {
                int argb = entry.color.argb();
                // The weights 0.299, 0.587 and 0.114 are the Rec. 601 luma, so pure red (255,0,0)
                // scores 76.245 and pure green scores 149.685.
                currentLuminance = (Color.red(argb) * 0.299d) + (Color.green(argb) * 0.587d) + (Color.blue(argb) * 0.114d);
            }
            // Example: two candidates of size 12 with luminance 76.2 and 149.7 resolve to the
            // second, and a later candidate of size 10 never replaces it.
            if (size > bestSize || (size == bestSize && currentLuminance > bestLuminance)) {
                bestSize = size;
                bestKey = candidate;
                bestLuminance = currentLuminance;
            } else {
                // On a loss the current luminance is reset, so the assignment below keeps the
                // winner's value.
                currentLuminance = bestLuminance;
            }
            bestLuminance = currentLuminance;
        }

        return bestKey;
    }
}
