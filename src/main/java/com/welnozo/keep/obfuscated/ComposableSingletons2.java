/*
 * Holds one shared ComposableLambda, created untracked at class load around
 * SingletonContentLambda.INSTANCE, so every caller gets the same object.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons2 {
    public static final ComposableLambda composableLambda = ComposableLambdaKt.composableLambdaInstance(478580296, false, SingletonContentLambda.INSTANCE);
}
