/*
 * Decodes the image at a Uri through BitmapUtilsKt.decodeUri and returns what that call returns.
 * create copies the context and uri into a new instance bound to the given completion. invoke does
 * that and runs the new instance at once with Unit.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.net.Uri;

public final class UriLoadCoroutine extends J20 implements py {
   public final Uri uri;
   public final Context context;

   public UriLoadCoroutine(Context context, Uri uri, Sk completion) {
      super(2, completion);
      this.uri = uri;
      this.context = context;
   }

   public final Sk create(Object value, Sk completion) {
      Uri uri = this.uri;
      return new UriLoadCoroutine(this.context, uri, completion);
   }

   public final Object invoke(Object scope, Object completion) {
      return ((UriLoadCoroutine)this.create((zl)scope, (Sk)completion)).invokeSuspend(UnitValue.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      Bl suspended = Bl.COROUTINE_SUSPENDED;
      // The incoming result is passed to t80.l before decoding starts.
      t80.l(result);
      return BitmapUtilsKt.decodeUri(this.context, this.uri);
   }
}
