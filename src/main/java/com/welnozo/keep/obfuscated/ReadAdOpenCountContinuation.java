/*
 * Suspension state for EditorPrefs.readAdOpenCount: on resumption it stores the result, sets the
 * label's sign bit and calls that method again, passing itself as the continuation.
 */
package com.welnozo.keep.obfuscated;

public final class ReadAdOpenCountContinuation extends Continuation2 {
    public IntRef count;
    public Object result;
    public int label;
    public final EditorPrefs prefs;

    public ReadAdOpenCountContinuation(EditorPrefs prefs, Continuation2 continuation2) {
        super(continuation2);
        this.prefs = prefs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.prefs.readAdOpenCount(null, this);
    }
}
