/*
 * Wraps a call to one of two canvas chrome composables so it can be invoked later with a composer.
 * The constructor that was used fixes the variant, and the variant decides which composable invoke
 * calls. The same fields hold different argument types in each variant.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

public final class ComposableAction extends LambdaBase implements SuspendFunction2 {
    public final int variant;
    public final long colorValue;
    public final boolean enabled;
    public final Object target;
    public final FunctionType content;
    public final int changedFlags;

    /**
     * Sets variant 1: target holds a Modifier and content holds a ComposableLambda, matching the
     * default branch of invoke.
     */
    public ComposableAction(long j, boolean z, Modifier modifier, ComposableLambda composableLambda, int i) {
        super(2);
        this.variant = 1;
        this.colorValue = j;
        this.enabled = z;
        this.target = modifier;
        this.content = composableLambda;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each cast below depends on the fields having been filled by the constructor that matches
        // this variant.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The second argument is read but unused. The stored flags are passed on with the
                // lowest bit forced on.
                CanvasEditorChromeKt.CanvasIconToggle((ColorTokens) this.target, this.enabled, this.colorValue, (ResultHolder2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                CanvasEditorChromeKt.CanvasNavGlowOrb(this.colorValue, this.enabled, (Modifier) this.target, (ComposableLambda) this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return UnitValue.INSTANCE;
        }
    }

    /**
     * Sets variant 0: target holds ColorTokens and content holds a ResultHolder2, as case 0
     * expects.
     */
    public ComposableAction(ColorTokens colorTokens, boolean z, long j, ResultHolder2 resultHolder2, int i) {
        super(2);
        this.variant = 0;
        this.target = colorTokens;
        this.enabled = z;
        this.colorValue = j;
        this.content = resultHolder2;
        this.changedFlags = i;
    }
}
