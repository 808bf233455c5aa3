/*
 * Coroutine exception handler stored under ExceptionHandlerKey. handleException does nothing with
 * the exception itself; it only calls getClass on owner, which throws NullPointerException if
 * owner is null.
 */
package com.welnozo.keep.obfuscated;

public final class ExceptionLogger extends ContextElementBase implements ExceptionHandler {
    public final ComponentOwner owner;

    public ExceptionLogger(ComponentOwner owner) {
        super(ExceptionHandlerKey.INSTANCE);
        this.owner = owner;
    }

    @Override
    public final void handleException(Context2 context2, Throwable th) {
        this.owner.getClass();
    }
}
