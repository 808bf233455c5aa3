/*
 * Stores the resumption state for a suspended CollaborationSessionManager.trySyncAsHost call. On
 * resume it records the incoming value, marks label, and calls trySyncAsHost again with itself, so
 * that method can continue from label and result.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

public final class CollaborationContinuation extends Continuation2 {
    public final CollaborationSessionManager sessionManager;
    public int label;
    public Object result;

    public CollaborationContinuation(CollaborationSessionManager collaborationSessionManager, Continuation2 continuation) {
        super(continuation);
        this.sessionManager = collaborationSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.sessionManager.trySyncAsHost(this);
    }
}
