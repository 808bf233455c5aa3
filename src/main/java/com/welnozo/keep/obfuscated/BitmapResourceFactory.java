/*
 * Turns the given data, cast to Bitmap, into a BitmapDrawableDecoder with the options; other data
 * types throw ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

public final class BitmapResourceFactory implements Producer3.Factory {
    @Override
    public final Producer3 create(Object data, ImageOptions options) {
        Bitmap bitmap = (Bitmap)data;
        return new BitmapDrawableDecoder(bitmap, options, 0);
    }
}
