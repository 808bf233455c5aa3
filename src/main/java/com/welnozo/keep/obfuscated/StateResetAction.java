/*
 * Bundles several no-argument actions that write to two captured MutableState objects, choosing
 * one by a variant number fixed at construction. Most variants reset the first state to false and
 * clear the second; the others put a fixed storage-permission message in the first and raise a
 * flag in the second, toggle the first, or set both to false.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

public final class StateResetAction extends yI implements Yx {
    /**
     * Values above 6 all run the default branch.
     */
    public final int variant;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public StateResetAction(MutableState mutableState, MutableState mutableState2, int i) {
        // Arity 0 for yI, matching the no-argument invoke.
        super(0);
        this.variant = i;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke() {
        W50 unitValue = W50.a;
        MutableState mutableState = this.secondaryState;
        MutableState mutableState2 = this.primaryState;
        switch (this.variant) {
            case 0:
                // Variants 0, 2, 3 and 4 have identical bodies.
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unitValue;
            case 1:
                mutableState2.setValue("没有存储权限，请在设置中允许访问存储空间");
                // Variant 1 raises the flag through ArtworkDetailScreenKt.setVisibleFlag, while
                // the default sets TRUE directly.
                ArtworkDetailScreenKt.setVisibleFlag(mutableState, true);
                return unitValue;
            case 2:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unitValue;
            case 3:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unitValue;
            case 4:
                mutableState2.setValue(Boolean.FALSE);
                mutableState.setValue(null);
                return unitValue;
            case 5:
                // Unboxing needs primary to hold a non-null Boolean; true becomes false and the
                // reverse.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 6:
                float f = EmojiLabScreenKt.PreviewHeight;
                Boolean bool2 = Boolean.FALSE;
                mutableState2.setValue(bool2);
                mutableState.setValue(bool2);
                return unitValue;
            default:
                mutableState2.setValue("没有存储权限，请在设置中允许访问存储空间");
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
        }
    }
}
