/*
 * Continuation that carries the saved locals and progress of a suspended MutableStateFlow.collect
 * call, along with the flow it belongs to. When it resumes, invokeSuspend stores the incoming
 * result, flags the state and calls collect again, passing itself as the continuation.
 */
package com.welnozo.keep.obfuscated;

public final class CollectContinuation extends Continuation2 {
    public MutableStateFlow L$0;
    public FlowReceiver L$1;
    public FlowSlot L$2;
    public CollectorJob L$3;
    public Object L$4;
    public Object result;
    public int stateIndex;
    public final MutableStateFlow flow;

    public CollectContinuation(MutableStateFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of stateIndex before collect is entered again; the lower bits are left
        // unchanged.
        this.stateIndex |= Integer.MIN_VALUE;
        this.flow.collect(null, this);
        // Reports suspension whatever collect returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
