/*
 * Continuation that stores the resumed result, marks its label by setting the sign bit and
 * re-enters Owner.min with itself. It passes the suspension marker through unchanged and otherwise
 * wraps min's return value in a ValueHolder5.
 */
package com.welnozo.keep.obfuscated;

public final class DelegatingContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final Owner this$0;

    public DelegatingContinuation(Owner owner, Continuation2 continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label, for example 1 becomes 0x80000001, flags this continuation
        // as resumed.
        this.label = (int) (this.label | -2147483648L);
        Object objMin = this.this$0.min(null, 0, 0L, this);
        return objMin == CoroutineSingletons.COROUTINE_SUSPENDED ? objMin : new ValueHolder5(objMin);
    }
}
