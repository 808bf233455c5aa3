/*
 * Converts a Bitmap into a bead PixelArtProject. decode turns the bitmap into a RasterImage and
 * passes it to createScaledPage, which fits a bead grid to the image, matches each cell to the
 * brand's colours and, if it is given a cap, reduces the palette. decode first builds the page
 * with no cap. It builds a capped page only when the first result has too many colours.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Turns a photo into a bead grid at a scale (1.0 = 60 beads on the long side), with the brand's
 * nearest colours; run off the main thread.
 */
public final class BitmapGridDecoder {
    public final BeadBrand palette;
    public final double paletteScale;
    public final Bitmap bitmap;
    public final int maxSlots;

    public BitmapGridDecoder(Bitmap bitmap, double scale, BeadBrand palette, int maxColors) {
        this.bitmap = bitmap;
        this.paletteScale = scale;
        this.palette = palette;
        this.maxSlots = maxColors;
    }

    /**
     * Returns null when the bitmap cannot be turned into a raster or when the first pass fails. If
     * the capped pass returns null, the uncapped page is kept. A maxSlots of 0 or less turns
     * capping off.
     */
    public final PixelArtProject decode() {
        BeadBrand pigment = palette;
        Bitmap from = this.bitmap;
        RasterImage pixels = RasterImageKt.toRasterImage(from);
        PixelArtProject sketch = pixels == null ? null : createScaledPage(pixels, paletteScale, pigment, null);
        // Retry with a color limit when the result has more colors than allowed
        if (sketch != null && maxSlots > 0 && sketch.colorPalette.size() > maxSlots) {
            Integer slotLabel = Integer.valueOf(maxSlots);
            PixelArtProject limited = createScaledPage(pixels, paletteScale, pigment, slotLabel);
            if (limited != null) {
                sketch = limited;
            }
        }

        return sketch;
    }

    /**
     * Returns null when fitGrid cannot size a grid for these dimensions or when pattern building
     * fails. A null maxColors skips reduction.
     */
    public static PixelArtProject createScaledPage(RasterImage raster, double targetScale, BeadBrand selectedBrand, Integer maxColors) {
        int width = raster.width;
        int height = raster.height;
        BeadGridAlign grid = RatioMath.fitGrid(width, height, targetScale, 1.0f);
        if (grid == null) {
            return null;
        }
        PixelArtProject pageLocal = BeadPaletteUtils.buildBeadPattern(raster, grid, selectedBrand, ColorStyle.NATURAL);
        if (pageLocal == null) {
            return null;
        }
        PixelArtProject page = PixelArtProject.copy(pageLocal, "", 0, 0, 0, null, null, null, 0, 0L, 16381);
        // Reduction runs only when the palette is larger than the cap. For example, a cap of 12
        // reduces a 20-colour page, but a 10-colour page is left as it is.
        if (maxColors != null && maxColors > 0 && page.colorPalette.size() > maxColors) {
            List<BrandColor> allBrandBeads = BeadColorCatalog.loadBeads(page.getBeadBrand());
            // The rows and the distribution are copied into new collections because assignColorIds
            // works on them in place, and page.beads and page.colorDistribution must stay
            // unchanged.
            ArrayList<List<Bead>> rows = new ArrayList<>();
            for (List<Bead> list : page.beads) {
                rows.add(new ArrayList<>(list));
            }
            LinkedHashMap<Integer, Integer> pageDistribution = new LinkedHashMap<>(page.colorDistribution);
            List<PaletteEntry> sameRegion = PixelArtProject.assignColorIds((ArrayList) rows, pageDistribution, allBrandBeads, maxColors);
            // The reduced page takes the rewritten rows, the palette that assignColorIds returned,
            // the updated distribution and the cap.
            page = PixelArtProject.copy(page, null, 0, 0, maxColors, rows, sameRegion, pageDistribution, 0, 0L, 16143);
        }
        return page;
    }
}
