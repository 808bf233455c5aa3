/*
 * Records that a continuation ended by cancellation, as an exceptional completion with an
 * atomically updatable resumed flag.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends CompletedExceptionally {
    /**
     * The updater finds _resumed by name through reflection, so renaming that field or dropping
     * volatile makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    @FieldMarker5
    private volatile int _resumed = 0;

    public CancelledContinuation(CancellableContinuation2 cancellableContinuation, Throwable cause, boolean handled) {
        // A null cause becomes a CancellationException whose message names the continuation.
        super(handled, cause == null ? new CancellationException("Continuation " + cancellableContinuation + " was cancelled normally") : cause);
    }
}
