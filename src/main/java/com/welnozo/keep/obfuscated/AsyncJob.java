/*
 * Coroutine job whose job exceptions go to the context's coroutine exception handler and are then
 * reported as handled.
 */
package com.welnozo.keep.obfuscated;

public class AsyncJob extends CoroutineBase {
    @Override
    public final boolean handleJobException(Throwable th) {
        ExceptionHandlers.handleCoroutineException(this.context, th);
        return true;
    }

    public AsyncJob(Context2 context, boolean z) {
        super(context, z);
    }
}
