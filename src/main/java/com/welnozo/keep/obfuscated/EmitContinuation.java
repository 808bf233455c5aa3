/*
 * Continuation frame for FlowMapper.emit. On resume it stores the result and sets the sign bit of
 * label to mark that it is resuming. It then re-enters emit with a null value so emit can continue
 * from its saved state.
 */
package com.welnozo.keep.obfuscated;

public final class EmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final FlowMapper this$0;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
