package com.welnozo.matisse.internal.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * 图片尺寸工具
 */
public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    /**
     * Size to load an image at for a full-screen preview: the image's own size scaled to the
     * screen width, at most the screen height. An image that cannot be read gives the screen
     * size, e.g. 1080x2340.
     */
    public static Point getBitmapSize(Uri uri, Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        ContentResolver resolver = activity.getContentResolver();
        try (InputStream is = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            return new Point(screenWidth, screenHeight);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return new Point(screenWidth, screenHeight);
        }
        // Scaled to the screen width, so a 4000x3000 photo on a 1080 wide screen gives 1080x810.
        float ratio = (float) screenWidth / width;
        int scaledHeight = Math.min((int) (height * ratio), screenHeight);
        return new Point(screenWidth, Math.max(scaledHeight, 1));
    }
}
