/*
 * Continuation for FlowMapper.emit. On resume it stores the result, sets the sign bit of label and
 * calls emit again with null and itself.
 */
package com.welnozo.keep.obfuscated;

public final class FilterKeyContinuation extends Continuation2 {

    public Object result;
    public int label;
    public final FlowMapper collector;

    public FilterKeyContinuation(final FlowMapper collector, final Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit is added, and the lower bits of label keep their value.
        label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
