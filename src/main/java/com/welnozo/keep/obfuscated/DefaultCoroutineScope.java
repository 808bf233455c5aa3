/*
 * Singleton CoroutineHost whose coroutine context is always the ComposeEffectContext singleton.
 */
package com.welnozo.keep.obfuscated;

public final class DefaultCoroutineScope implements CoroutineHost {
   public static final DefaultCoroutineScope INSTANCE = new DefaultCoroutineScope();

   @Override
   public Context2 getCoroutineContext() {
      return ComposeEffectContext.INSTANCE;
   }
}
