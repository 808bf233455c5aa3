/*
 * Continuation frame for a suspended FlowMapper.emit call; on resume it stores the result, sets
 * the sign bit of stateBits, and calls emit again with a null value and this frame.
 */
package com.welnozo.keep.obfuscated;

public final class EmitContinuation8 extends ContinuationImpl {
    public int stateBits;
    public final FlowMapper flow;
    public Object value;

    public EmitContinuation8(FlowMapper flowMap, Continuation continuation) {
        super(continuation);
        this.flow = flowMap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
