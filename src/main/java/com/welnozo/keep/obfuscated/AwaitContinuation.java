/*
 * Supplies the exception that resumes a waiting continuation when its await is cancelled, taken
 * from the awaited job first and from the cancelling job only if the awaited one holds none. The
 * constructor passes mode 1 and the continuation to the parent, and the awaited job is kept for
 * that lookup.
 */
package com.welnozo.keep.obfuscated;

public final class AwaitContinuation extends CancellableContinuation2 {
    public final Job3 deferred;

    public AwaitContinuation(Continuation continuation, Job3 job3) {
        super(1, continuation);
        this.deferred = job3;
    }

    /**
     * Uses a non-null exception from an ExceptionHolder state or the cause of a
     * CompletedExceptionally state, and otherwise falls back to the cancellation exception of the
     * job passed in. The loop body breaks on its first pass in every branch.
     */
    @Override // com.welnozo.keep.obfuscated.CancellableContinuation2
    public final Throwable getContinuationException(Job3 job3) {
        Throwable completionExceptionOrNull;
        Object state;
        Job3 deferred = this.deferred;
        do {
            state = deferred.getState();
            if (state instanceof ExceptionHolder) {
                completionExceptionOrNull = ((ExceptionHolder) state).getException();
                if (completionExceptionOrNull != null) {
                    break;
                }
            }
            if (state instanceof CompletedExceptionally) {
                completionExceptionOrNull = ((CompletedExceptionally) state).cause;
                break;
            }
            completionExceptionOrNull = job3.getCancellationException();
            break;
        } while (completionExceptionOrNull == null);
        return completionExceptionOrNull;
    }

    @Override
    public final String nameString() {
        return "AwaitContinuation";
    }
}
