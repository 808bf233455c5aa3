/*
 * Combines a haptic pulse with a callback: invoke performs the text-handle-move feedback first and
 * then runs onPerformed, so the feedback fires even if the callback throws. It returns
 * UnitValue.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

public final class TextHandleHapticAction extends LambdaBase implements ComposeNodeFactory {
    public final ComposeNodeFactory onPerformed;
    public final HapticFeedback action;

    public TextHandleHapticAction(HapticFeedback hapticFeedback, ComposeNodeFactory composeNodeFactory) {
        super(0);
        this.action = hapticFeedback;
        this.onPerformed = composeNodeFactory;
    }

    @Override // com.welnozo.keep.obfuscated.ComposeNodeFactory
    public final Object invoke() {
        this.action.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI());
        this.onPerformed.invoke();
        return UnitValue.INSTANCE;
    }
}
