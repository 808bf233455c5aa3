/*
 * Holds five composable lambda singletons, each built once at class initialization by wrapping a
 * content object with ComposableLambdaKt.composableLambdaInstance.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas3 {
   /**
    * Each call passes a fixed integer key, false for the tracked flag, and the content object the
    * lambda runs.
    */
   public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(
      693661002, false, SharedComposableContents.composableLambda1Content
   );
   public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(
      -231532287, false, ComposableLambda2Content.INSTANCE
   );
   public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(
      -494557842, false, ComposableLambda3Content.INSTANCE
   );
   public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(
      -1212365616, false, ComposableLambda4Content.INSTANCE
   );
   public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(
      358907897, false, ComposableLambda5Content.INSTANCE
   );
}
