/*
 * Exception hook that reports CancelledException as handled and passes any other cause to
 * cancelWithCause, returning that call's result.
 */
package com.welnozo.keep.obfuscated;

public final class CancellationExceptionHandler extends DispatchedTask {
    public CancellationExceptionHandler(Context2 context, Continuation continuation) {
        super(context, continuation);
    }

    @Override
    public final boolean handleException(Throwable cause) {
        if (cause instanceof CancelledException) {
            return true;
        }
        return cancelWithCause(cause);
    }
}
