/*
 * Continuation that stores a resumed result and calls FlowMapper.emit again, passing itself.
 */
package com.welnozo.keep.obfuscated;

public final class EmitContinuation4 extends Continuation2 {
    public Object result;
    public int label;
    public final FlowMapper emitter;

    public EmitContinuation4(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.emitter = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering emit, which is called with a null value.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
