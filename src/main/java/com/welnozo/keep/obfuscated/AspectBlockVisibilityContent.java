/*
 * Content lambda for an AnimatedVisibility block. It captures the row and column counts, three
 * Callback2 values and a ComposeNodeFactory when built. Each invoke passes these unchanged to
 * EmptyCanvasSetupSheetKt.CustomRatioQuickEditor, together with the supplied Composer. Trace start
 * and end calls bracket the editor call only while a trace is in progress.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class AspectBlockVisibilityContent extends LambdaBase implements Function3 {
    public final Callback2 $aspectState;
    public final int $columns;
    public final ComposeNodeFactory $onChange;
    public final Callback2 $onDismiss;
    public final Callback2 $sizeState;
    public final int $rows;

    /**
     * The arity of 3 matches invoke's arguments: the visibility scope, the Composer and an int of
     * changed flags.
     */
    public AspectBlockVisibilityContent(int rows, int columns, Callback2 callback2, Callback2 callback22, ComposeNodeFactory composeNodeFactory, Callback2 callback23) {
        super(3);
        $rows = rows;
        $columns = columns;
        $aspectState = callback2;
        $sizeState = callback22;
        $onChange = composeNodeFactory;
        $onDismiss = callback23;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The scope is only null-checked; the editor call does not receive it.
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1917078669, intValue, -1, "com.welnozo.keep.bead.ui.canvas.AspectBlock.<anonymous>.<anonymous> (EmptyCanvasSetupSheet.kt:278)");
        }
        // Passes 0 as the editor's changed flags instead of the incoming intValue.
        EmptyCanvasSetupSheetKt.CustomRatioQuickEditor($rows, $columns, $aspectState, $sizeState, $onChange, $onDismiss, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return UnitValue.INSTANCE;
    }
}
