/*
 * Unchecked Error that carries a message and no cause.
 */
package com.welnozo.keep.obfuscated;

public final class StateError extends Error {
    public StateError(String errorMessage) {
        super(errorMessage);
    }
}
