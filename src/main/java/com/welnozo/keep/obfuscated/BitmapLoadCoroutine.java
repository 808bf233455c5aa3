/*
 * Coroutine body that publishes a newly loaded bitmap into an ImportPreviewModel. It stores the
 * bitmap and its size and posts the thumbnail to previewResult. It replaces rasterResult only when
 * a RasterImage was given. It then sets scale from the closest RatioMath ratio for the bitmap,
 * recalculates the view and schedules a preview. create copies the four captured values into a
 * fresh instance for each continuation. invoke runs that instance's invokeSuspend and returns the
 * unit value.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import java.util.List;

public final class BitmapLoadCoroutine extends J20 implements SuspendFunction2 {
    public final ImportPreviewModel $this_loadBitmap;
    public final Bitmap $bitmap;
    public final Bitmap $thumbnail;
    public final RasterImage $onLoaded;

    public BitmapLoadCoroutine(ImportPreviewModel importPreviewModel, Bitmap bitmap, Bitmap bitmap2, RasterImage rasterImage, Sk continuation) {
        super(2, continuation);
        this.$this_loadBitmap = importPreviewModel;
        this.$bitmap = bitmap;
        this.$thumbnail = bitmap2;
        this.$onLoaded = rasterImage;
    }

    @Override
    public final Sk create(Object value, Sk continuation) {
        ImportPreviewModel importPreviewModel = this.$this_loadBitmap;
        Bitmap bitmap = this.$bitmap;
        Bitmap bitmap2 = this.$thumbnail;
        RasterImage rasterImage = this.$onLoaded;
        return new BitmapLoadCoroutine(importPreviewModel, bitmap, bitmap2, rasterImage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BitmapLoadCoroutine bitmapLoadCoroutine = (BitmapLoadCoroutine) create((CoroutineScope2) scope, (Sk) continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        bitmapLoadCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bl coroutineSingletons = Bl.COROUTINE_SUSPENDED;
        t80.l(result);
        Bitmap loaded = this.$bitmap;
        ImportPreviewModel importPreviewModel = this.$this_loadBitmap;
        // The bitmap must be non-null, because its width and height are read directly on the next
        // lines.
        importPreviewModel.previewBitmap = loaded;
        importPreviewModel.width = loaded.getWidth();
        importPreviewModel.height = loaded.getHeight();
        importPreviewModel.previewResult.j(null, this.$thumbnail);
        RasterImage rasterImage = this.$onLoaded;
        if (rasterImage != null) {
            // When no RasterImage is passed, the model keeps whatever rasterResult it already had.
            importPreviewModel.rasterResult = new TypedWrapper(rasterImage);
        }
        Bitmap preview = importPreviewModel.previewBitmap;
        if (preview != null) {
            List presets = RatioMath.presets;
            Bitmap resized = BitmapUtilsKt.resize(preview, 1);
            // The ratio lookup uses the size of the resized copy rather than the original bitmap,
            // and the view is recalculated only after scale is updated.
            importPreviewModel.scale.setValue(RatioMath.closestRatio(resized.getWidth(), resized.getHeight(), 1.0).scale);
            importPreviewModel.recalculateView();
        }
        // pendingRefresh and firstPreview are both set before schedulePreview runs.
        importPreviewModel.pendingRefresh = true;
        importPreviewModel.firstPreview.j(null, Boolean.FALSE);
        ImportPreviewModel.schedulePreview(importPreviewModel, true, 0, false, 6);
        return UnitValue.INSTANCE;
    }
}
