/*
 * Zero-argument action that writes cleared values into three Compose states when invoked, so any
 * composable reading them recomposes.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CanvasResetAction
        extends Lambda
        implements Function0 {

    /**
     * Chosen at construction; any value other than 0 takes the default branch.
     */
    public final int type;
    public final MutableState visible;
    public final MutableState selected;
    public final MutableState sheetState;

    @Override
    public final Object invoke() {
        switch (type) {
            // Type 0 hides via visible and clears selected and sheetState. Other types null
            // visible and selected and set sheetState to false.
            case 0:
                visible.setValue(Boolean.FALSE);
                selected.setValue(null);
                sheetState.setValue(null);
                break;
            default:
                visible.setValue(null);
                selected.setValue(null);
                sheetState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * States arrive in the order visible, selected, sheetState, with the type selector last.
     */
    public CanvasResetAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        super(0);
        this.type = i;
        this.visible = mutableState;
        this.selected = mutableState2;
        this.sheetState = mutableState3;
    }
}
