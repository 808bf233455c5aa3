/*
 * Image view target whose mode, fixed at construction, decides how a loaded result reaches the
 * view: mode 0 sets it as a Bitmap and any other mode as a Drawable.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewTarget2 extends ImageViewTarget {
    public final int mode;

    public ImageViewTarget2(ImageView imageView, int mode) {
        super(imageView);
        this.mode = mode;
    }

    @Override
    public final void onResult(Object resource) {
        // A result of the wrong type for the mode throws ClassCastException before the view
        // changes.
        switch (this.mode) {
            case 0:
                this.view.setImageBitmap((Bitmap) resource);
                return;
            default:
                this.view.setImageDrawable((Drawable) resource);
                return;
        }
    }
}
