/*
 * Passes each String it receives to IntentSanitizer.a when kind is 0 and to IntentSanitizer.b for
 * any other kind.
 */
package com.welnozo.keep.obfuscated;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class IntentSanitizerConsumer implements Consumer {
    public final int kind;

    public IntentSanitizerConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        String str = (String) obj;
        switch (this.kind) {
            case 0:
                IntentSanitizer.a(str);
                return;
            default:
                IntentSanitizer.b(str);
                return;
        }
    }
}
