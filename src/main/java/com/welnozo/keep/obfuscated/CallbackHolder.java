/*
 * Holds one Inner callback, fixed at construction by the final field.
 */
package com.welnozo.keep.obfuscated;

public final class CallbackHolder {
    public final Inner callback;

    public CallbackHolder(Inner callback) {
        this.callback = callback;
    }
}
