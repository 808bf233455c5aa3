/*
 * Suspension state for MaterialSearchHistory.getRecentQueries. Resuming stores the result, sets
 * the top bit of label and calls getRecentQueries again with null and this object.
 */
package com.welnozo.keep.obfuscated;

public final class SuspendCallContinuation2 extends Continuation2 {
    public Object result;
    public int label;

    public final MaterialSearchHistory owner;

    public SuspendCallContinuation2(MaterialSearchHistory owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getRecentQueries(null, this);
    }
}
