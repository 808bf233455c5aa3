/*
 * Wraps a non-null Drawable as a resource whose behaviour is picked by kind. Kind 0 treats the
 * drawable as a GifDrawable: it reports GifDrawable.class, sizes itself from the GIF decoder's
 * buffers, warms the first frame and releases frames and pooled arrays on recycle. Any other kind
 * reports the drawable's own class, estimates 4 bytes per pixel and recycles nothing.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableResource implements ResourceHandle, Initializable {
    /**
     * Kind 0 selects GIF handling in every switch and all other values take the default branch, so
     * kind 0 needs a GifDrawable or the casts fail.
     */
    public final int kind;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int kind) {
      this.kind = kind;
      ContinuationIntercepted.requireNonNull(drawable, "Argument must not be null");
      this.drawable = drawable;
    }

    private final void noOp() {}

    @Override
    public final Class getResourceClass() {
      switch (kind) {
        case 0:
          return GifDrawable.class;
        default:
          return drawable.getClass();
      }
    }

    @Override
    public final Object get() {
      Drawable currentDrawable = drawable;
      Drawable.ConstantState constantState = currentDrawable.getConstantState();
      // A drawable with a constant state yields a new instance on each call; otherwise the wrapped
      // object itself is returned.
      return constantState != null ? constantState.newDrawable() : currentDrawable;
    }

    @Override
    public final int getSize() {
      switch (kind) {
        case 0:
          GifState state = ((GifDrawable) drawable).a.a;
          GifDecoder decoder = state.decoder;
          // Counts the block-buffer bytes, the raw buffer's limit, 4 bytes per color-table entry
          // and the extra bytes. For example, 256 + 1000 + 256 * 4 + 0 = 2280.
          return decoder.blockBuffer.length + decoder.rawBuffer.limit()
                  + (decoder.colorTable.length * 4) + state.extraBytes;
        default:
          Drawable currentDrawable = drawable;
          // Four bytes per pixel, so 100 x 50 gives 20000; a zero or negative product is raised to
          // 1.
          return Math.max(1, currentDrawable.getIntrinsicWidth() * currentDrawable.getIntrinsicHeight() * 4);
      }
    }

    @Override
    public void initialize() {
      switch (kind) {
        case 0:
          ((GifDrawable) drawable).a.a.firstFrame.prepareToDraw();
          break;
        default:
          Drawable currentDrawable = drawable;
          // A default-kind drawable may still be a BitmapDrawable or a GifDrawable, and its bitmap
          // or first frame is prepared; any other type is left as is.
          if (currentDrawable instanceof BitmapDrawable) {
            ((BitmapDrawable) currentDrawable).getBitmap().prepareToDraw();
          } else if (currentDrawable instanceof GifDrawable) {
            ((GifDrawable) currentDrawable).a.a.firstFrame.prepareToDraw();
          }
      }
    }

    @Override
    public final void recycle() {
      switch (kind) {
        case 0:
          GifDrawable toRecycle = (GifDrawable) drawable;
          toRecycle.stop();
          toRecycle.d = true;
          GifState state = toRecycle.a.a;
          state.frameQueue.clear();
          Bitmap firstFrame = state.firstFrame;
          if (firstFrame != null) {
            // The first frame goes back to the bitmap pool and its field is cleared. The current,
            // next and last frames are likewise cleared after release, so a second recycle skips
            // them.
            state.bitmapPool.put(firstFrame);
            state.firstFrame = null;
          }
          state.isRunning = false;
          if (state.currentFrame != null) {
            state.frameManager.release(state.currentFrame);
            state.currentFrame = null;
          }
          if (state.nextFrame != null) {
            state.frameManager.release(state.nextFrame);
            state.nextFrame = null;
          }
          if (state.lastFrame != null) {
            state.frameManager.release(state.lastFrame);
            state.lastFrame = null;
          }
          GifDecoder decoder = state.decoder;
          decoder.workingBitmap = null;
          if (decoder.blockBuffer != null) {
            decoder.arrayPool.releaseBytes(decoder.blockBuffer);
          }
          if (decoder.colorTable != null) {
            decoder.arrayPool.releaseInts(decoder.colorTable);
          }
          if (decoder.decodedBitmap != null) {
            decoder.arrayPool.releaseBitmap(decoder.decodedBitmap);
          }
          decoder.decodedBitmap = null;
          decoder.rawBuffer = null;
          decoder.scratch = null;
          if (decoder.pixelBuffer != null) {
            decoder.arrayPool.releaseBytes(decoder.pixelBuffer);
          }
          state.recycled = true;
          break;
        default:
          break;
      }
    }
}
