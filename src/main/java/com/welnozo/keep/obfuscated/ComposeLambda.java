/*
 * Bundles three composable calls into one function object, picked by kind, that receives a
 * Composer and replays the call with the arguments captured at construction. Kinds 0 and 1 pass
 * the two captured ints, a Callback2 and the change flags to EditorComposables.render or
 * CanvasEditorChromeKt.DockBrushSizeStepButton. Any other kind calls
 * UiTitleBarCompose.UiNavigationBarView with a Modifier. The second constructor always sets kind 2
 * and fills the fields in a different order.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeLambda extends LambdaBase implements SuspendFunction2 {
    public final int $changed;
    public final Object $content;
    public final int $onBrushSizeChange;
    // Selects which composable this lambda recomposes.
    public final int kind;
    public final int $sheetState;

    public ComposeLambda(int sheetState, int onBrushSizeChange, Callback2 content, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.$sheetState = sheetState;
        this.$onBrushSizeChange = onBrushSizeChange;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed and discarded; the flags passed on come from the captured
        // fields instead.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0: {
                // OR-ing 1 sets the lowest bit before updateChangedFlags adjusts the flags; a
                // captured value of 6, for example, goes in as 7.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                EditorComposables.render(this.$sheetState, this.$onBrushSizeChange, (Callback2) this.$content, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                CanvasEditorChromeKt.DockBrushSizeStepButton(this.$sheetState, this.$onBrushSizeChange, (Callback2) this.$content, composer, changedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                // In this branch the flags come from $onBrushSizeChange and $changed goes through
                // as the last argument, matching how the second constructor stores its parameters.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$onBrushSizeChange | 1);
                Modifier modifier = (Modifier) this.$content;
                int changed = this.$changed;
                UiTitleBarCompose.UiNavigationBarView(this.$sheetState, modifier, composer, changedFlags, changed);
                return UnitValue.INSTANCE;
            }
        }
    }

    public ComposeLambda(int sheetState, Modifier modifier, int onBrushSizeChange, int changed) {
        super(2);
        this.kind = 2;
        this.$sheetState = sheetState;
        this.$content = modifier;
        this.$onBrushSizeChange = onBrushSizeChange;
        this.$changed = changed;
    }
}
