/*
 * Continuation that records its outcome. getContext always returns ComposeEffectContext.INSTANCE,
 * and resumeWith drops the stored continuation and keeps the result without resuming anything.
 */
package com.welnozo.keep.obfuscated;

public final class ContinuationWrapper implements Continuation {
    public SuspendBlock context;
    public Continuation continuation;
    public Object result;

    @Override
    public final Context2 getContext() {
        return ComposeEffectContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation = null;
        this.result = obj;
    }
}
