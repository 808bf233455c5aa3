/*
 * Image header parser that never detects a type: it returns UNKNOWN for both streams and buffers,
 * and reads the orientation tag through ExifInterface. The ByteBuffer overload wraps the buffer in
 * a stream and reuses the stream overload.
 */
package com.welnozo.keep.obfuscated;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * An {@link ImageHeaderParser} that reads the orientation from EXIF metadata and reports every
 * image type as unknown.
 */
public final class ExifImageHeaderParser implements ImageHeaderParser {

      @Override
      public final ImageType getType(InputStream is) {
        return ImageType.UNKNOWN;
      }

      @Override
      public final ImageType getType(ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
      }

      @Override
      public final int getOrientation(
              InputStream is, ArrayPool3 byteArrayPool) throws IOException {
        ExifInterface exif = new ExifInterface(is);
        // A missing orientation tag reads as ORIENTATION_NORMAL, so only a stored undefined value
        // of 0 reaches the UNKNOWN_ORIENTATION branch.
        int orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        if (orientation == 0) {
          return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        return orientation;
      }

      @Override
      public final int getOrientation(
              ByteBuffer byteBuffer, ArrayPool3 byteArrayPool) throws IOException {
        AtomicReference bufferReference = ByteBufferUtil.bufferReference;
        // The array pool is passed on, but the stream overload does not use it.
        return getOrientation(new ByteBufferInputStream(byteBuffer), byteArrayPool);
      }

}
