package com.welnozo.keep.obfuscated;

/**
 * Resumes a suspended emit: invokeSuspend stores the result, sets the label's sign bit as a resume
 * marker and calls emit again with itself.
 */
public final class EmitContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final FlowEmitter collector;

    public EmitContinuation(FlowEmitter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
