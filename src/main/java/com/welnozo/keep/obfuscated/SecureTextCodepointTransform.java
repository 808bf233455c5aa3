/*
 * Codepoint transformation that sends each call to one of two Compose secure-text helpers, chosen
 * by a fixed action code, passing both ints through unchanged.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.SecureTextFieldController;
import androidx.compose.foundation.text.input.internal.CodepointTransformation;
import androidx.compose.runtime.State;

public final class SecureTextCodepointTransform implements CodepointTransformation {
    public final int action;
    public final Object hostState;

    public SecureTextCodepointTransform(Object obj, int i) {
        this.action = i;
        this.hostState = obj;
    }

    @Override
    public final int transform(int i, int i2) {
        // Code 0 casts hostState to State for BasicSecureTextFieldKt.a. Every other code casts it
        // to SecureTextFieldController, so a mismatched pair fails with ClassCastException on the
        // first transform.
        switch (this.action) {
            case 0:
                return BasicSecureTextFieldKt.a((State) this.hostState, i, i2);
            default:
                return SecureTextFieldController.a((SecureTextFieldController) this.hostState, i, i2);
        }
    }
}
