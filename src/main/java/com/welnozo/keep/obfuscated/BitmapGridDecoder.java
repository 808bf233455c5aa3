package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

public final class BitmapGridDecoder extends SuspendLambda implements Function2 {
    public final BridgeBrand palette;
    public final double paletteScale;
    public final Bitmap bitmap;
    public final int maxSlots;

    public BitmapGridDecoder(Bitmap bitmap, double scale, BridgeBrand palette, int maxColors, Continuation completion) {
        super(2, completion);
        this.bitmap = bitmap;
        this.paletteScale = scale;
        this.palette = palette;
        this.maxSlots = maxColors;
    }

    @Override
    public final Continuation create(Object data, Continuation completion) {
        return new BitmapGridDecoder(this.bitmap, this.paletteScale, this.palette, this.maxSlots, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BitmapGridDecoder) this.create((CoroutineScope2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreUtils.throwOnFailure(result);
        BridgeBrand pigment = palette;
        Bitmap from = this.bitmap;
        Intrinsics.checkNotNullParameter(from, "from");
        PixelGrid pixels = Renderer.toPixelGrid(Graphics.wrapBitmap(from, 1));
        Artwork sketch = pixels == null ? null : MiscUtils.createScaledPage(pixels, paletteScale, pigment, null);
        // Retry with a color limit when the result has more colors than allowed
        if (sketch != null && maxSlots > 0 && sketch.colorPalette.size() > maxSlots) {
            Integer slotLabel = new Integer(maxSlots);
            from = this.bitmap;
            Intrinsics.checkNotNullParameter(from, "from");
            PixelGrid limitedPixels = Renderer.toPixelGrid(Graphics.wrapBitmap(from, 1));
            Artwork limited = limitedPixels == null ? null : MiscUtils.createScaledPage(limitedPixels, paletteScale, pigment, slotLabel);
            if (limited != null) {
                sketch = limited;
            }
        }

        return sketch;
    }
}
