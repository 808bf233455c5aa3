/*
 * No-argument callback that, when invoked, plays the text-handle-move haptic effect and then
 * reports to onSelectionChange the value TextRangeUtils.coerceIn returns for start + end with
 * bounds 0 and 40. It always returns the shared UnitValue.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

public final class TextHandleMoveCallback extends LambdaBase implements ComposeNodeFactory {
    public final HapticFeedback haptic;
    public final Callback2 onSelectionChange;
    public final int start;
    public final int end;

    public TextHandleMoveCallback(HapticFeedback hapticFeedback, Callback2 callback2, int start, int end) {
        super(0);
        this.haptic = hapticFeedback;
        this.onSelectionChange = callback2;
        this.start = start;
        this.end = end;
    }

    @Override // com.welnozo.keep.obfuscated.ComposeNodeFactory
    public final Object invoke() {
        int textHandleMove = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
        // The haptic effect plays before the selection callback, so the feedback still happens
        // even if the callback throws.
        this.haptic.performHapticFeedback_CdsT49E(textHandleMove);
        this.onSelectionChange.invoke(TextRangeUtils.coerceIn(this.start + this.end, 0, 40));
        return UnitValue.INSTANCE;
    }
}
