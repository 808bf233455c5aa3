package com.welnozo.keep.obfuscated;

/**
 * Subclasses supply onFailure, which receives the cause of the failure.
 */
public abstract class FailureHandler implements EmptyMarker2, Callback2 {
    public abstract void onFailure(Throwable cause);
}
