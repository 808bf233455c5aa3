/*
 * Zero-argument action that writes one fixed value into a captured MutableState, chosen by index.
 * The value is null, false, true, an AppState, or a success notice. Index 12 instead reads the
 * state as a String and returns it. Every other index returns Unit, and indices above 13 behave
 * like 13.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

public final class ResetStateAction extends LambdaBase implements ComposeNodeFactory {
    /**
     * Picks which case invoke runs; it is fixed at construction.
     */
    public final int index;
    public final MutableState state;

    public ResetStateAction(MutableState mutableState, int index) {
        super(0);
        this.index = index;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.index) {
            case 0:
                mutableState.setValue(null);
                return unitValue;
            case 1:
                mutableState.setValue(null);
                return unitValue;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 3:
                // Posts a SUCCESS notice whose title and message thank the user for feedback.
                mutableState.setValue(new NoticeData(ResultStatus.SUCCESS, "收到啦，谢谢你", "你的反馈已经送达，我们会尽快看看～"));
                return unitValue;
            case 4:
                mutableState.setValue(null);
                return unitValue;
            case 5:
                mutableState.setValue(null);
                return unitValue;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return unitValue;
            case 9:
                mutableState.setValue(AppState.MY_ARTWORKS);
                return unitValue;
            case 10:
                mutableState.setValue(AppState.MATERIAL);
                return unitValue;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return unitValue;
            case 12:
                // This is the only case that returns the state's value; the value must be a String
                // or null, or the cast throws ClassCastException.
                return (String) mutableState.getValue();
            case 13:
                {
                    int baseIndex = PreviewSheetComponents.baseIndex;
                    mutableState.setValue(Boolean.FALSE);
                    return unitValue;
                }
            default:
                {
                    int baseIndex = PreviewSheetComponents.baseIndex;
                    mutableState.setValue(Boolean.FALSE);
                    return unitValue;
                }
        }
    }
}
