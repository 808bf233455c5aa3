/*
 * Adapts a bitmap transformation to run on a Glide GifDrawable. transform wraps the bitmap held at
 * the drawable's a.a.l in a pooled bitmap resource and runs the wrapped transformation on it. It
 * then calls c on that nested state with the wrapped transformation and the resulting bitmap, and
 * returns the original drawable resource. Equality, hashing and the disk cache key all defer to
 * the wrapped transformation, so wrappers of equal transformations compare and cache as the same.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public final class GifDrawableTransformation implements ViewTransformer {
    public final ViewTransformer wrapped;

    public GifDrawableTransformation(ViewTransformer transformation) {
        Preconditions.requireNonNull(transformation, "Argument must not be null");
        this.wrapped = transformation;
    }

    @Override
    public final GlideResource transform(Context context, GlideResource resource, int width, int height) {
        GifDrawable gifDrawable = (GifDrawable) resource.get();
        BitmapPool bitmapPool = com.bumptech.glide.a.a(context).a;
        Bitmap firstFrame = gifDrawable.a.a.l;
        PooledBitmapResource frameResource = new PooledBitmapResource(firstFrame, bitmapPool);
        GlideResource newResource = this.wrapped.transform(context, frameResource, width, height);
        // A different resource means the temporary wrapper is no longer needed and is recycled.
        // When the same one comes back it is kept, because its bitmap is read on the next line.
        if (!frameResource.equals(newResource)) {
            frameResource.recycle();
        }
        Bitmap transformedFrame = (Bitmap) newResource.get();
        gifDrawable.a.a.c(this.wrapped, transformedFrame);
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof GifDrawableTransformation) {
            return this.wrapped.equals(((GifDrawableTransformation) obj).wrapped);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.wrapped.hashCode();
    }
}
