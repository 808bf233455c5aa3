/*
 * Defines the bitmap pool contract: storing, taking, clearing and trimming pooled bitmaps by
 * width, height and config.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearMemory();

    void put(Bitmap bitmap);

    Bitmap getOrCreate(int width, int height, Bitmap.Config config);
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void trimToSize(int targetSize);
}
