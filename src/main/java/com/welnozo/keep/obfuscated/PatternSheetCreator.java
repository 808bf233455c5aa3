/*
 * Turns a bitmap into a bead PixelArtProject. It requires a grid alignment from the import
 * settings and defaults the brand to MARD. It then loads that brand's bead colors, scales the
 * bitmap, converts it to a raster image and builds a PATTERN_SHEET pattern.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

/**
 * Builds the pattern sheet for a bitmap; run off the main thread.
 */
public final class PatternSheetCreator {
    
    public final Bitmap bitmap;
    
    public PatternSheetCreator(Bitmap bitmap, ImportConfig gridSettings, BeadBrand brand) {
      this.bitmap = bitmap;
      this.gridSettings = gridSettings;
      this.brand = brand;
    }
    
    public final ImportConfig gridSettings;
    public final BeadBrand brand;
    
    public final PixelArtProject create() {
      BeadGridAlign gridAlign = gridSettings.getGridAlign();
      Bitmap bitmap = this.bitmap;
      // A missing grid alignment throws before any bead loading or scaling starts.
      if (gridAlign == null) {
        throw new NullPointerException("gridAlign");
      }
      BeadBrand brand = this.brand;
      if (brand == null) {
        brand = BeadBrand.MARD;
      }
      BeadColorCatalog.loadBeads(brand);
      RasterImage image = RasterImageKt.toRasterImage(
              BitmapUtilsKt.scaleBitmap(bitmap)
      );
      // A null raster image makes create return null instead of a project.
      return image == null ? null : BeadPaletteUtils.buildBeadPattern(
              image,
              gridAlign,
              brand,
              ColorStyle.PATTERN_SHEET
      );
    }
}
