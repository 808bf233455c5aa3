/*
 * Marks an EditText as a delegate for stylus handwriting input.
 */
package com.welnozo.keep.obfuscated;

import android.widget.EditText;

public abstract class HandwritingUtils {
    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }
}
