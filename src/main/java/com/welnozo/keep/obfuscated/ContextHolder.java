/*
 * Holds a CallbackSource by handing it to the BaseCallbackHolder constructor.
 */
package com.welnozo.keep.obfuscated;

public final class ContextHolder extends BaseCallbackHolder {
    public ContextHolder(CallbackSource source) {
        super(source);
    }
}
