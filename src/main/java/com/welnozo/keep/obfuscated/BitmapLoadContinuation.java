/*
 * Holds the saved locals and the resume label for EditorSessionManager.loadBitmapInternal between
 * suspensions.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;

public final class BitmapLoadContinuation extends Continuation2 {
   public EditorSessionManager session;
   public PixelArtProject project;
   public Bitmap bitmap;
   public boolean flag;
   public java.lang.Object result;
   public int label;
   public final EditorSessionManager owner;

   public BitmapLoadContinuation(EditorSessionManager owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final java.lang.Object invokeSuspend(java.lang.Object result) {
      this.result = result;
      // Under the Kotlin coroutine convention, the set sign bit of label marks this call as a
      // resume, not a fresh call to loadBitmapInternal.
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadBitmapInternal(null, null, null, null, false, this);
   }
}
