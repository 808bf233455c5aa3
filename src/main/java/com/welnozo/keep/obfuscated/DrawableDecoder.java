/*
 * Turns an input already held in memory into an image-loading result, branching on the kind given
 * at construction. Kind 0 wraps a Bitmap in a BitmapDrawable. Kind 1 copies a ByteBuffer into a
 * Buffer2 and wraps it in a CloseableSource inside a DecodeRequest. Any other kind takes a
 * Drawable and rasterises vector drawables first. Every branch reports LoadSource.MEMORY and
 * ignores the completion argument.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class DrawableDecoder implements Producer3 {
   public final Object input;
   public final ImageOptions request;
   public final int type;

   public DrawableDecoder(Object input, ImageOptions request, int kind) {
      this.type = kind;
      this.input = input;
      this.request = request;
   }

   public final Object execute(Sk completion) {
      ImageOptions options = this.request;
      Object input = this.input;
      // Stays false for kinds 0 and 1. Only the default branch can set it.
      boolean vector = false;
      LoadSource source;
      switch(this.type) {
      case 0: {
         Resources resources = options.context.getResources();
         BitmapDrawable drawable = new BitmapDrawable(resources, (Bitmap)input);
         source = LoadSource.MEMORY;
         return new DrawableOutcome(drawable, false, source);
      }
      case 1: {
         ByteBuffer buffer = (ByteBuffer)input;

         Buffer2 sink;
         try {
            // The finally block resets the buffer's position to 0 even if the copy throws, so the
            // caller's ByteBuffer reads from its start again whatever position the write leaves.
            sink = new Buffer2();
            sink.write(buffer);
         } finally {
            ((Buffer)buffer).position(0);
         }

         Context context = options.context;
         NavigationAction action = new NavigationAction(context, 0);
         CloseableSource closeable = new CloseableSource(sink, action, null);
         source = LoadSource.MEMORY;
         return new DecodeRequest(closeable, null, source);
      }
      default: {
         Drawable drawable = (Drawable)input;
         Bitmap.Config defaultConfig = BitmapConfigs.DEFAULT;
         // Both the platform VectorDrawable and VectorDrawableCompat count as vector input.
         if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
            vector = true;
         }
         if (vector) {
            // Vector input is drawn into a Bitmap using the request's config, transformations,
            // diskCachePolicy and allowConversionToBitmap, and is then rewrapped as a
            // BitmapDrawable. The true flag becomes DrawableOutcome's second argument, where kind
            // 0 passes false.
            Bitmap bitmap = AppUtils.convertToBitmap(drawable, options.config, options.transformations, options.diskCachePolicy, options.allowConversionToBitmap);
            Resources resources = options.context.getResources();
            drawable = new BitmapDrawable(resources, bitmap);
         }

         source = LoadSource.MEMORY;
         return new DrawableOutcome(drawable, vector, source);
      }
      }
   }
}
