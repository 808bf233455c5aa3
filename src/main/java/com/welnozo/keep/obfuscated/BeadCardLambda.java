/*
 * Restart lambda for a tab button: it captures the button's model, enabled state, width, height,
 * corner radius, style and the caller's change flags, and each time the composer invokes it, it
 * calls ModernBottomBars.TabButton again with exactly those captured values.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BeadCardLambda extends LambdaBase implements SuspendFunction2 {
    public final AppState model;
    public final boolean enabled;
    public final float widthDp;
    public final float heightDp;
    public final float cornerRadius;
    public final ComposeNodeFactory style;
    public final int changedFlags;

    public BeadCardLambda(AppState appState, boolean z, float f, float f2, float f3, ComposeNodeFactory composeNodeFactory, int i) {
        super(2);
        this.model = appState;
        this.enabled = z;
        this.widthDp = f;
        this.heightDp = f2;
        this.cornerRadius = f3;
        this.style = composeNodeFactory;
        this.changedFlags = i;
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming int is read but unused; the captured flags, with their low bit set, go
        // through updateChangedFlags, so the re-call is built from the captured flags rather than
        // from the argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        float f = this.cornerRadius;
        ComposeNodeFactory composeNodeFactory = this.style;
        ModernBottomBars.TabButton(this.model, this.enabled, this.widthDp, this.heightDp, f, composeNodeFactory, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
