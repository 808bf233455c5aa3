/*
 * Holds one ComposableLambda around ComposableBody.INSTANCE, created when the class loads and
 * reused by every reference.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaHolder {
    public static final ComposableLambda cachedLambda = ComposableLambdaKt.composableLambdaInstance(1666305133, false, ComposableBody.INSTANCE);
}
