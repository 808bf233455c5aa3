/*
 * Continuation that records its resume value and re-enters host.execute with itself, passing null
 * as the argument.
 */
package com.welnozo.keep.obfuscated;

public final class SuspendCallState extends Continuation2 {
    public CallHost receiver;
    public CallArgument argument;
    public Object result;
    public int state;
    public final CallHost host;

    public SuspendCallState(CallHost host, Continuation2 continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state while keeping the lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.host.execute(null, this);
    }
}
