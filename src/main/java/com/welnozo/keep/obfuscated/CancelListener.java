/*
 * Bridges an Android CancellationSignal to one of three cancel actions, chosen by kind: 0 passes
 * the target as an AsyncJob, 1 as a TextFieldSelectionManager, and any other value as a
 * TransformedTextFieldState.
 */
package com.welnozo.keep.obfuscated;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback_androidKt;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    // Selects which cancel action runs on the target.
    public final int kind;
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        // The target's runtime type must match kind; a mismatch fails with ClassCastException only
        // when cancellation fires, not at construction.
        switch (this.kind) {
            case 0:
                ComposeScrollCaptureCallback_androidKt.a((AsyncJob) this.target);
                break;
            case 1:
                HandwritingGestureApi34.a((TextFieldSelectionManager) this.target);
                break;
            default:
                HandwritingGestureApi34.b((TransformedTextFieldState) this.target);
                break;
        }
    }
}
