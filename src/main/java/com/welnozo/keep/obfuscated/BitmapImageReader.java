/*
 * Reads an image source: decodes it into a Bitmap with given options and reports its orientation
 * and header type, which may throw IOException.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

interface BitmapImageReader {
    Bitmap decodeBitmap(BitmapFactory.Options options);

    int getImageOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    void stopGrowingBuffers();
}
