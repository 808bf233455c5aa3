/*
 * Callback with two methods: one takes a Bitmap together with a BitmapPool, and the other takes
 * nothing.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

public abstract interface BitmapCallback {
   public abstract void onBitmapLoaded(Bitmap bitmap, BitmapPool bitmapPool);

   public abstract void onCancelled();
}
