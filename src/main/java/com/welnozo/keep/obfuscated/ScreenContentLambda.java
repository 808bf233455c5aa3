/*
 * Captures the arguments of a saveFeedbackOverlay call so it can be replayed later with a
 * Composer. invoke takes the Composer and a boxed int, ignores the int, and repeats the call with
 * the saved values.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ScreenContentLambda extends LambdaBase implements SuspendFunction2 {
    public final ResultStatus owner;
    public final String title;
    public final String subtitle;
    public final ComposeNodeFactory onAction;
    public final Modifier modifier;
    public final boolean enabled;
    public final SuspendFunction2 content;
    public final int changedFlagsSource;
    public final int flags;

    public ScreenContentLambda(ResultStatus resultStatus, String str, String str2, ComposeNodeFactory composeNodeFactory, Modifier modifier, boolean z, SuspendFunction2 suspendFunction2, int i, int i2) {
        super(2);
        this.owner = resultStatus;
        this.title = str;
        this.subtitle = str2;
        this.onAction = composeNodeFactory;
        this.modifier = modifier;
        this.enabled = z;
        this.content = suspendFunction2;
        this.changedFlagsSource = i;
        this.flags = i2;
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets bit 0, which Compose uses to force the call to recompose: 0b0110
        // becomes 0b0111 before updateChangedFlags. flags is passed through unchanged.
        SaveFeedbackComponents.saveFeedbackOverlay(this.owner, this.title, this.subtitle, this.onAction, this.modifier, this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsSource | 1), this.flags);
        return UnitValue.INSTANCE;
    }
}
