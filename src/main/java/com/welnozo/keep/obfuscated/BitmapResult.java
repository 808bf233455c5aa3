/*
 * Holds either a decoded bitmap with its info or the exception that stopped it; each constructor
 * fills only one side and leaves the other null.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

public final class BitmapResult {
    public Bitmap bitmap;
    public BitmapInfo info;

    public Exception exception;

    public BitmapResult(Bitmap bitmap, BitmapInfo info) {
        this.bitmap = bitmap;
        this.info = info;
    }

    public BitmapResult(Exception exception) {
        this.exception = exception;
    }
}
