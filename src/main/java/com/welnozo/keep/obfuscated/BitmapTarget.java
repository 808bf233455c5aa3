/*
 * Image-load target that hands a finished bitmap to a Handler at a fixed uptime. The loader first
 * asks for a size via getSize, which is answered at once, and tracks the request through
 * setRequest/getRequest. On success the bitmap is stored and the target itself is posted as
 * message 1. A failed load clears the stored bitmap, and the lifecycle and placeholder callbacks
 * do nothing.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

public final class BitmapTarget implements ImageTarget {

   public final Handler handler;
   public Request request;
   public final int token;
   public final int width;
   public final int height;
   public Bitmap resource;
   public final long uptimeMillis;


   public BitmapTarget(int token, long uptimeMillis, Handler handler) {
      this.handler = handler;
      this.token = token;
      this.uptimeMillis = uptimeMillis;
      int size;
      // Width and height are always Integer.MIN_VALUE, the value the message calls
      // Target#SIZE_ORIGINAL, so this validity check decides whether construction succeeds at all.
      if(!CollectionsCompat.isValidSize(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
         StringBuilder message = new StringBuilder("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ");
         message.append(Integer.MIN_VALUE);
         message.append(" and height: ");
         message.append(Integer.MIN_VALUE);
         throw new IllegalArgumentException(message.toString());
      } else {
         this.width = size = Integer.MIN_VALUE;
         this.height = size;
      }
   }

   @Override
   public Request getRequest() {
      return this.request;
   }

   @Override
   public void onLoadStarted(Drawable placeholder) {}

   @Override
   public void onLoadFailed(Drawable placeholder) {
      this.resource = null;
   }

   @Override
   public void getSize(SizeCallback callback) {
      callback.onSizeReady(this.width, this.height);
   }

   @Override
   public void onResourceReady(Object loaded, TypedMarker transition) {
      // The Handler receives this target as the message object and can read resource and token
      // from it.
      this.resource = (Bitmap)loaded;
      Handler target = this.handler;
      Message message = target.obtainMessage(1, this);
      // sendMessageAtTime uses the uptime clock, so a value already in the past delivers the
      // message as soon as the queue reaches it.
      target.sendMessageAtTime(message, this.uptimeMillis);
   }

   @Override
   public void removeCallback(SizeCallback callback) {}

   @Override
   public void onLoadCleared(Drawable placeholder) {}

   @Override
   public void setRequest(Request request) {
      this.request = request;
   }

   @Override
   public void onDestroy() {}

   @Override
   public void onStart() {}

   @Override
   public void onStop() {}
}
