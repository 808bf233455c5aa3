package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

/**
 * Builds a palette sheet from a downsampled copy of bitmap. It returns null when the copy cannot
 * be turned into a RasterImage. Run off the main thread.
 */
public final class BitmapAnalysisCoroutine {
    public final Bitmap bitmap;
    public final ImportConfig request;
    public final BeadBrand listener;

    public BitmapAnalysisCoroutine(Bitmap bitmap, ImportConfig request, BeadBrand beadBrand) {
        this.bitmap = bitmap;
        this.request = request;
        this.listener = beadBrand;
    }

    public final PixelArtProject analyze() {
        ImportConfig importConfig = this.request;
        double targetRatio = importConfig == null ? 1.0d : RatioMath.aspectRatio(importConfig.getAspectOption());
        int maxDimensionValue = importConfig == null ? 0 : importConfig.getGridSize();
        // A maxDimension of 0 or below is passed on as null.
        Integer maxDimension = maxDimensionValue > 0 ? Integer.valueOf(maxDimensionValue) : null;
        Bitmap downsample = BitmapUtilsKt.scaleBitmap(this.bitmap);
        RasterImage rasterImage = RasterImageKt.toRasterImage(downsample);
        // Width over height, with the height floored at 1 so a zero height cannot divide by zero.
        // For example, 400x300 gives 1.333.
        return rasterImage != null
                ? BitmapGridDecoder.createScaledPage(rasterImage, targetRatio, this.listener, maxDimension)
                : null;
    }
}
