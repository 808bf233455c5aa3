/*
 * Two-argument lambda that, when called with a Composer and an int, runs one of two composables
 * using values captured at construction. kind chooses which: 0 calls CallbackRowKt.callbackRow
 * with the stored int and a Callback2, and any other value calls WebLanSyncSheetKt.stepRow with a
 * String.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableSwitchLambda extends ComposeLambda implements Function2 {
    public final int kind;
    public final int $tmp1_rcx;
    public final Object $$this$Column;
    public final int $$changed;

    /**
     * $$this$Column is untyped, so it must be a Callback2 when kind is 0 and a String otherwise,
     * or invoke throws ClassCastException.
     */
    public ComposableSwitchLambda(int i, int i2, int i3, Object obj) {
        super(2);
        this.kind = i3;
        this.$$changed = i2;
        this.$tmp1_rcx = i;
        this.$$this$Column = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer $composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored flags are passed on with their lowest bit set.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CallbackRowKt.callbackRow(this.$tmp1_rcx, (Callback2) $$this$Column, $composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str = (String) $$this$Column;
                WebLanSyncSheetKt.stepRow(str, composer, this.$tmp1_rcx, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
