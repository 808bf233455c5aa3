/*
 * Suspension state for a call to ScopedFlow.emit. Its fields hold values kept across a suspension,
 * and resuming re-enters emit with this object.
 */
package com.welnozo.keep.obfuscated;

public final class FlowEmitContinuation extends Continuation2 {
    public CoroutineJob collector;
    public ScopedFlow sourceFlow;
    public Object value;
    public Object result;
    public int label;

    public final ScopedFlow owner;

    public FlowEmitContinuation(ScopedFlow owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label lets emit recognise the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
