package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1117326614, false, ArtworkExportLambda.instance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-11377089, false, ComposableLambdas.previewContent);
}
