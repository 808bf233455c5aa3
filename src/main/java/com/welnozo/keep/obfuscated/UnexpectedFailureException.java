/*
 * Wraps any throwable in a runtime exception with a fixed message, keeping the throwable as the
 * cause.
 */
package com.welnozo.keep.obfuscated;

public final class UnexpectedFailureException extends RuntimeException {
    public UnexpectedFailureException(Throwable th) {
        super("Unexpected exception thrown by non-Glide code", th);
    }
}
