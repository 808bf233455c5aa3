package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

/**
 * Resets three pieces of UI state; type selects which reset is applied.
 */
public final class CanvasResetAction
        extends LambdaBase
        implements ComposeNodeFactory {

    public final int type;
    public final MutableState visible;
    public final MutableState selected;
    public final MutableState sheetState;

    @Override
    public final Object invoke() {
        switch (type) {
            // Type 0 hides via visible and clears selected and sheetState. Other types null
            // visible and selected and pass false to setFlag on sheetState.
            case 0:
                visible.setValue(Boolean.FALSE);
                selected.setValue(null);
                sheetState.setValue(null);
                break;
            default:
                visible.setValue(null);
                selected.setValue(null);
                EmojiLabScreenKt.setFlag(sheetState, false);
                break;
        }
        return UnitValue.INSTANCE;
    }

    public CanvasResetAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        super(0);
        this.type = i;
        this.visible = mutableState;
        this.selected = mutableState2;
        this.sheetState = mutableState3;
    }
}
