/*
 * Resumption frame for a suspended collector.emit call: it stores the resumed result, sets the top
 * bit of label, and re-enters emit with itself as the continuation.
 */
package com.welnozo.keep.obfuscated;

public final class EmitContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final ValueCollector collector;

    public EmitContinuation2(ValueCollector collector, Completion completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
