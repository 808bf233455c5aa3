/*
 * Resumes a flow collection: it stores the resume result, sets the top bit of label while keeping
 * the lower bits as saved state, and calls collect again with itself.
 */
package com.welnozo.keep.obfuscated;

public final class CollectingContinuation extends Continuation2 {
    public Flow2 continuation;
    public Object result;
    public int label;
    public final FlowCollector flow;

    public CollectingContinuation(FlowCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label = label | Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
