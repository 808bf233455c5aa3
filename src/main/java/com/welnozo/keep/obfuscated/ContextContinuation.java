/*
 * Continuation for MaterialSearchHistory.saveQuery that keeps its saved locals and resume result
 * between suspensions. On resume it stores the result, sets the sign bit of label, and calls
 * saveQuery again with null arguments and itself.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public final class ContextContinuation extends Continuation2 {
    public String tag;
    public Context context;
    public Object resultValue;
    public int label;
    public final MaterialSearchHistory owner;

    public ContextContinuation(MaterialSearchHistory materialSearchHistory, Continuation2 continuation) {
        super(continuation);
        this.owner = materialSearchHistory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Setting the top bit tells saveQuery this is a resumed call, so it reads its state from
        // this object rather than from the null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveQuery(null, null, this);
    }
}
