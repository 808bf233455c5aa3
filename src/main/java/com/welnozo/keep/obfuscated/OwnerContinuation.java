/*
 * Continuation for ResourceAcquirer.acquire that keeps its saved locals and resume result between
 * suspensions. On resume it stores the result, sets the sign bit of label, and calls acquire again
 * with itself.
 */
package com.welnozo.keep.obfuscated;

public final class OwnerContinuation extends Continuation2 {
    public Object frame;
    public GridPlanner tmpChar;
    public Object result;
    public int label;
    public final ResourceAcquirer owner;

    public OwnerContinuation(ResourceAcquirer owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks this as a resumed call, so acquire picks up from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquire(this);
    }
}
