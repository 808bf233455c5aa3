/*
 * Continuation for SuspendOwner.runStep. invokeSuspend records the resumed value, sets label's top
 * bit and calls runStep again with this object. It passes COROUTINE_SUSPENDED through unchanged
 * and wraps any other result in ValueHolder5.
 */
package com.welnozo.keep.obfuscated;

public final class SuspendCallContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final SuspendOwner this$0;

    public SuspendCallContinuation(SuspendOwner owner, Continuation2 completion) {
        super(completion);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        $result = SuspendOwner.runStep(this$0, this);
        return $result == CoroutineSingletons.COROUTINE_SUSPENDED ? $result : new ValueHolder5($result);
    }
}
