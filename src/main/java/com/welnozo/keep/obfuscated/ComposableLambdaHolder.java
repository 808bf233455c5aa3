/*
 * Holds five Compose lambda singletons, each wrapping a content lambda from ContentLambda,
 * ComposableLambdas or UiLambda2 under a fixed integer key with tracking turned off. As static
 * finals they are created once, when the class is first loaded, and every composition that reads
 * them gets the same instance.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1173384881, false, ContentLambda.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(244209543, false, ComposableLambdas.titleContent);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-476709879, false, ComposableLambdas.bodyContent);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1210276914, false, UiLambda2.deleteWorkTitle);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1570736625, false, UiLambda2.deleteWorkConfirm);
}
