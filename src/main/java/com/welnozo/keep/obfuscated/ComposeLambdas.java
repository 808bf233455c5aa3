/*
 * Holds eleven shared composable lambdas. Each one is built once at class load by passing a
 * singleton content block to the Compose runtime's composableLambdaInstance, so callers reuse one
 * instance instead of allocating a lambda on every composition. The integer passed with each block
 * is the key the runtime uses to tell these lambdas apart. The false argument creates them
 * untracked.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    /**
     * All eleven keys in this class are distinct, so a new entry needs a key that none of the
     * others already uses.
     */
    public static final ComposableLambda contentLambda0 = ComposableLambdaKt.composableLambdaInstance(-58937554, false, DefaultContentLambda.INSTANCE);
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1260408032, false, SpacerLambda.INSTANCE);
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-996711007, false, ColorSwatchLambda.INSTANCE);
    public static final ComposableLambda contentLambda3 = ComposableLambdaKt.composableLambdaInstance(-733013982, false, ChipLambda.INSTANCE);
    public static final ComposableLambda contentLambda4 = ComposableLambdaKt.composableLambdaInstance(-469316957, false, ImportPreviewIconLambda.INSTANCE);
    public static final ComposableLambda contentLambda5 = ComposableLambdaKt.composableLambdaInstance(-865149607, false, DividerLambda.INSTANCE);
    public static final ComposableLambda contentLambda6 = ComposableLambdaKt.composableLambdaInstance(1170018933, false, BackArrowIconContent.INSTANCE);
    public static final ComposableLambda contentLambda7 = ComposableLambdaKt.composableLambdaInstance(-1456152162, false, ImportPreviewTextLambda.INSTANCE);
    public static final ComposableLambda contentLambda8 = ComposableLambdaKt.composableLambdaInstance(-696017923, false, ImportPreviewIconLambda2.INSTANCE);
    public static final ComposableLambda contentLambda9 = ComposableLambdaKt.composableLambdaInstance(-853124030, false, PlaceholderLambda.INSTANCE);
    public static final ComposableLambda contentLambda10 = ComposableLambdaKt.composableLambdaInstance(966454159, false, LabelLambda.INSTANCE);
}
