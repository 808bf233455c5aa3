/*
 * Continuation for CollaborationSessionManager.syncProjectWithPeers. When resumed, it stores the
 * result, sets the sign bit of label and calls syncProjectWithPeers again with a null first
 * argument and itself as the continuation. Its other public fields are left for that method to
 * read and write.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

public final class SessionSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public CollaborationSessionManager session;
    public PixelArtProject state;
    public Object firstArg;
    public Object secondArg;
    public final CollaborationSessionManager manager;

    public SessionSuspendContinuation(CollaborationSessionManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return manager.syncProjectWithPeers(null, this);
    }
}
