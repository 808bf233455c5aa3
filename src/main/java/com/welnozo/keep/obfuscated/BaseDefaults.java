/*
 * Abstract base joining StatusCallbackStub2 and CallbackContract, adding only a zero flags
 * constant.
 */
package com.welnozo.keep.obfuscated;

public abstract class BaseDefaults extends StatusCallbackStub2 implements CallbackContract {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }
}
