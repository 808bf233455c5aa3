/*
 * Builds a shareable image from a bitmap. It trims the bitmap to its drawn content, enlarges it
 * when narrow, and then places it on a white canvas between a header and a footer drawn by
 * ShareImageRenderer. The header shows the app name, the logo and the project. The three captured
 * values are fixed at construction, and invokeSuspend ignores its argument.
 * AppUtils.computeLayoutSizes supplies the canvas width and the image and footer positions that
 * the drawing steps share.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import kotlin.jvm.internal.Intrinsics;

public final class ShareImageCoroutine {
    public final Context context;
    public final Bitmap bitmap;
    public final PixelArtProject shareOptions;

    public ShareImageCoroutine(Context context, Bitmap bitmap, PixelArtProject pixelArtProject) {
        this.context = context;
        this.bitmap = bitmap;
        this.shareOptions = pixelArtProject;
    }

    // The body of the share-image coroutine; callers run it off the main thread. Returns the Bitmap.
    public final Object invokeSuspend(Object obj) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        Bitmap source = this.bitmap;
        PixelArtProject project = this.shareOptions;
        int width = source.getWidth();
        int height = source.getHeight();
        // A bitmap with zero width or height skips trimming and goes straight to scaling.
        if (width > 0 && height > 0) {
            // Pixels are stored row-major, so pixel (x, y) is at y * width + x; in a 100-wide
            // bitmap, (3, 2) is at index 203.
            int[] pixels = new int[width * height];
            source.getPixels(pixels, 0, width, 0, 0, width, height);
            // left and top start at the far edges and right and bottom start at 0, so the first
            // matching pixel sets all four.
            int left = width;
            int top = height;
            boolean found = false;
            int right = 0;
            int bottom = 0;
            // Find the bounding box of visible pixels that are neither the paper colour nor near-white
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int pixel = pixels[y * width + x];
                    // Pixels with alpha below 16 count as background.
                    if (Color.alpha(pixel) >= 16) {
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        // For example, (250, 250, 250) fails the first test because every channel
                        // is within 5 of the paper colour, (255, 255, 255) fails the near-white
                        // test, and (0, 0, 0) passes both.
                        if ((Math.abs(red - 253) > 5 || Math.abs(green - 251) > 5 || Math.abs(blue - 247) > 5)
                                && (red <= 248 || green <= 248 || blue <= 245)) {
                            left = Math.min(left, x);
                            top = Math.min(top, y);
                            right = Math.max(right, x);
                            bottom = Math.max(bottom, y);
                            found = true;
                        }
                    }
                }
            }
            // If no pixel matched, the bitmap is used uncropped.
            if (found && left <= right && top <= bottom) {
                // Crop to the content with an 8px margin
                int cropLeft = Math.max(0, left - 8);
                int cropTop = Math.max(0, top - 8);
                // The margin is clamped to the bitmap's edges. For example, content from x=3 to
                // x=90 in a 100-wide bitmap is cropped from x 0 to 98, giving a width of 99.
                int cropRight = Math.min(width - 1, right + 8);
                int cropBottom = Math.min(height - 1, bottom + 8);
                source = Bitmap.createBitmap(source, cropLeft, cropTop, cropRight - cropLeft + 1, cropBottom - cropTop + 1);
                Intrinsics.checkNotNullExpressionValue(source, "createBitmap(...)");
            }
        }
        // Upscale narrow images to a width of at least 720px
        if (source.getWidth() < 720) {
            // For example, a 360 x 200 bitmap gets scale 2.0 and becomes 720 x 400. The width is
            // floored at 1 so the division never divides by zero.
            float scale = (float) 720 / Math.max(source.getWidth(), 1);
            Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, (int) (source.getWidth() * scale)),
                    Math.max(1, (int) (source.getHeight() * scale)), true);
            // createScaledBitmap can return the same instance, so the old one is recycled only
            // when a new bitmap was made and it is not the caller's own bitmap.
            if (scaled != source && source != this.bitmap) {
                source.recycle();
            }
            source = scaled;
        }
        Intrinsics.checkNotNull(source);
        // The first computeLayoutSizes call uses only the image width, and the canvas width it
        // returns is passed as the hint to the second call.
        int canvasWidthHint = (int) AppUtils.computeLayoutSizes(source.getWidth(), 0.0f).canvasWidth;
        // The app label comes from the package manager and is drawn in the header.
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Bitmap logo = ShareImageRenderer.loadLogo(context);
        int imageWidth = Math.max(1, source.getWidth());
        int imageHeight = Math.max(1, source.getHeight());
        float imageWidthF = imageWidth;
        LayoutSizes layoutSizes = AppUtils.computeLayoutSizes(imageWidthF, canvasWidthHint);
        float imageTop = layoutSizes.imageTop;
        // The canvas height is imageBottom plus footerHeight, rounded up. For example, imageTop
        // 100, an image height of 400 and footerHeight 120 give 620.
        float imageBottom = imageHeight + imageTop;
        int canvasHeight = (int) (float) Math.ceil(layoutSizes.footerHeight + imageBottom);
        float canvasWidth = layoutSizes.canvasWidth;
        // The height is floored at 1 because Bitmap.createBitmap rejects non-positive sizes.
        Bitmap result = Bitmap.createBitmap((int) canvasWidth, canvasHeight < 1 ? 1 : canvasHeight, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(...)");
        Canvas canvas = new Canvas(result);
        // -1 is opaque white as an ARGB int.
        canvas.drawColor(-1);
        ShareImageRenderer.drawHeader(canvas, project, appName, canvasWidth, logo);
        float imageLeft = layoutSizes.imageLeft;
        // The image is drawn at its own size at (imageLeft, imageTop), and the null source rect
        // means the whole bitmap is used.
        canvas.drawBitmap(source, null, new RectF(imageLeft, imageTop, imageWidthF + imageLeft, imageBottom), null);
        ShareImageRenderer.drawFooter(canvas, canvasWidth, imageBottom + 16.8f, imageLeft);
        return result;
    }
}
