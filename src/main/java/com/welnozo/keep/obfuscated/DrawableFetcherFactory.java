/*
 * Wraps the given object, cast to Drawable, in a DrawableDecoder with the options. Any object that
 * is not a Drawable throws ClassCastException.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.drawable.Drawable;

public final class DrawableFetcherFactory implements Producer3.Factory {
    @Override
    public final Producer3 create(Object obj, ImageOptions options) {
        return new DrawableDecoder((Drawable) obj, options, 2);
    }
}
