package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Builds a palette sheet from a downsampled copy of bitmap. It returns null when the copy cannot
 * be turned into a RasterImage.
 */
public final class BitmapAnalysisCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final Bitmap bitmap;
    public final ImportConfig request;
    public final BeadBrand listener;

    public BitmapAnalysisCoroutine(Bitmap bitmap, ImportConfig request, BeadBrand beadBrand, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.request = request;
        this.listener = beadBrand;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapAnalysisCoroutine(this.bitmap, this.request, this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapAnalysisCoroutine) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in on resume is rethrown before any work starts.
        ResultKt.throwIfFailure(obj);
        List emptyList = RatioMath.EMPTY_RATIOS;
        ImportConfig importConfig = this.request;
        double targetRatio = RatioMath.aspectRatioOf(importConfig.targetRatio);
        int maxDimensionValue = importConfig.maxDimension;
        // A maxDimension of 0 or below is passed on as null.
        Integer maxDimension = maxDimensionValue > 0 ? new Integer(maxDimensionValue) : null;
        Bitmap downsample = BitmapUtilsKt.downsample(this.bitmap, 1);
        RasterImage rasterImage = AppContextHolder.toRasterImage(downsample);
        // Width over height, with the height floored at 1 so a zero height cannot divide by zero.
        // For example, 400x300 gives 1.333.
        return rasterImage != null
                ? ImageUtils.buildPaletteSheet(rasterImage, (double) downsample.getWidth() / Math.max(downsample.getHeight(), 1), targetRatio, downsample, this.listener, maxDimension)
                : null;
    }
}
