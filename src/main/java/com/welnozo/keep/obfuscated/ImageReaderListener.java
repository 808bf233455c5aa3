/*
 * Image-available listener that hands every ImageReader callback straight to LayerManager.a and
 * does no work of its own.
 */
package com.welnozo.keep.obfuscated;

import android.media.ImageReader;

import androidx.compose.ui.graphics.layer.LayerManager;

public final class ImageReaderListener implements ImageReader.OnImageAvailableListener {
    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        LayerManager.a(imageReader);
    }
}
