package com.welnozo.keep.obfuscated;

import android.util.Log;

public final class BeadPackDecodeLambda extends SuspendLambda implements py {
   public final String key;
   public final byte[] data;
   public Object scope;

   public BeadPackDecodeLambda(String key, byte[] data, Sk completion) {
      super(2, completion);
      this.key = key;
      this.data = data;
   }

   /**
    * A fresh instance per call keeps scope separate for each coroutine while sharing key and data.
    */
   @Override
   public final Sk create(Object scope, Sk completion) {
      BeadPackDecodeLambda lambda = new BeadPackDecodeLambda(this.key, this.data, completion);
      lambda.scope = scope;
      return lambda;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((BeadPackDecodeLambda) this.create(scope, (Sk) completion)).invokeSuspend(W50.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String key = this.key;
      Bl suspended = Bl.COROUTINE_SUSPENDED;
      t80.l(result);
      zl coroutineScope = (zl) this.scope;
      byte[] data = this.data;
      Object decoded;
      // Any Throwable from decodeBeadPack is caught and handed to t80.f, so it does not propagate.
      try {
         decoded = BeadPackRenderer.decodeBeadPack(key, data, false);
      } catch (Throwable e) {
         decoded = t80.f(e);
      }

      Throwable error = SW.a(decoded);
      // Logs under tag OSSPlaza with the key and the error message, but still returns below.
      if (error != null) {
         DF.i(key, "objectKey");
         String message = "卡片预览解码失败 key=" + P10.p0('/', key, key) + ' ' + error.getMessage();
         DF.i(message, "message");
         Log.e("OSSPlaza", message, error);
      }

      // If decoded is an RW, null is returned; otherwise the decoded value.
      return decoded instanceof RW ? null : decoded;
   }
}
