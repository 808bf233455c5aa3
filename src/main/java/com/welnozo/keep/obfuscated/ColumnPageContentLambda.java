/*
 * Restart callback that redraws ColumnPageActivity's screen content, using the composer it
 * receives and the flags captured at creation.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.welnozo.keep.activity.ColumnPageActivity;

public final class ColumnPageContentLambda extends ComposeLambda implements Function2 {
    public final /* synthetic */ ColumnPageActivity activity;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int kind;

    public ColumnPageContentLambda(ColumnPageActivity columnPageActivity, int i, int i2) {
        super(2);
        this.kind = i2;
        this.activity = columnPageActivity;
        this.flags = i;
    }

    @Override // com.welnozo.keep.obfuscated.Function2
    public final Object invoke(Object obj, Object someValue) {
        // Both kinds run identical code, so the value of kind does not change the outcome.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) someValue).intValue();
                // Bit 0 is ORed into the captured flags before they pass through
                // updateChangedFlags for the restarted call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.activity.screenContent(composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) someValue).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.activity.screenContent(composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
