/*
 * Decodes a bead pack from a key and raw bytes as a suspend lambda, turning any decoding failure
 * into a logged error and a null result. create builds a fresh instance for each coroutine start,
 * and invoke runs that instance with Unit. run lets callers get the typed pack without going
 * through a coroutine.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BeadPackDecodeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String key;
   public final byte[] data;
   public Object scope;

   public BeadPackDecodeLambda(String key, byte[] data, Continuation completion) {
      super(2, completion);
      this.key = key;
      this.data = data;
   }

   @Override
   public final Continuation create(Object scope, Continuation completion) {
      // The new instance keeps the same key string and byte array, so the bytes are shared with it
      // rather than duplicated.
      BeadPackDecodeLambda lambda = new BeadPackDecodeLambda(this.key, this.data, completion);
      lambda.scope = scope;
      return lambda;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BeadPackDecodeLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   // The body never suspends (CPU work), so callers on the Default dispatcher run it directly.
   public final RenderedBeadPack run() {
      return (RenderedBeadPack) invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String key = this.key;
      // If the coroutine was resumed with a failure, throwOnFailure rethrows it here, before any
      // decoding starts.
      ResultKt.throwOnFailure(result);
      byte[] data = this.data;
      Object decoded;
      // Any Throwable from decodeBeadPack is caught into a failure result, so it does not propagate.
      try {
         // The third argument is always false on this path.
         decoded = BeadPackRenderer.decodeBeadPack(key, data, false);
      } catch (Throwable e) {
         decoded = ResultKt.createFailure(e);
      }

      Throwable error = decoded instanceof Result.Failure ? ((Result.Failure) decoded).exception : null;
      if (error != null) {
         Intrinsics.checkNotNullParameter(key, "objectKey");
         // Only the part after the last '/' is logged: key "packs/a/b.bin" gives "b.bin", and a
         // key with no '/' is logged whole.
         String message = "卡片预览解码失败 key=" + StringsKt.substringAfterLast(key, '/', key) + ' ' + error.getMessage();
         Intrinsics.checkNotNullParameter(message, "message");
         Log.e("OSSPlaza", message, error);
      }

      // A failure gives null; otherwise the decoded pack.
      return decoded instanceof Result.Failure ? null : decoded;
   }
}
