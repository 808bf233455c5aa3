/*
 * Holds one composable lambda, built once at class initialization around
 * EmojiCloseIconLambda.INSTANCE and shared through a static field.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class EmojiComposableSingletons {
    public static final ComposableLambda defaultLambda = ComposableLambdaKt.composableLambdaInstance(1435486247, false, EmojiCloseIconLambda.INSTANCE);
}
