/*
 * Keeps one Compose lambda instance, created once at class load, that wraps
 * ContentLambdas.contentBlock so callers can share it.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-928696009, false, ContentLambdas.contentBlock);
}
