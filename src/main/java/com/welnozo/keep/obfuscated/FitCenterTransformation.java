/*
 * Scales bitmaps through TransformationUtils.fitCenter using the pool and the target size.
 * Instances are interchangeable: equals accepts any instance, hashCode is one constant, and the
 * cache digest receives only the fixed identifier bytes, so every instance yields the same cache
 * key.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends BitmapTransformation {
    public static final byte[] ID_BYTES;

    static {
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey2.CHARSET);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FitCenterTransformation) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
