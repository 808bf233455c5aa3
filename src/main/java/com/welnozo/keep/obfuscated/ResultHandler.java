/*
 * Abstract hook that receives a continuation together with a value.
 */
package com.welnozo.keep.obfuscated;

public abstract class ResultHandler {
    public abstract void handleResult(Continuation continuation, Object value);
}
