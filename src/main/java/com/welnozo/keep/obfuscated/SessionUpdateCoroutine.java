/*
 * Coroutine body that pushes one captured PixelArtProject into a CollaborationSessionManager
 * through applyCanvasState. invoke builds a fresh copy bound to the given continuation and runs it
 * at once. It never suspends and finishes with Unit.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

public final class SessionUpdateCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final CollaborationSessionManager manager;
    public final PixelArtProject snapshot;

    public SessionUpdateCoroutine(CollaborationSessionManager collaborationSessionManager, PixelArtProject pixelArtProject, Continuation continuation) {
        super(2, continuation);
        this.manager = collaborationSessionManager;
        this.snapshot = pixelArtProject;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionUpdateCoroutine(this.manager, this.snapshot, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineHost but is otherwise unused; create keeps only
        // the captured manager and snapshot.
        return ((SessionUpdateCoroutine) create((CoroutineHost) obj, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the canvas is touched.
        Utf8CodecUtils.throwIfFailure(obj);
        CollaborationSessionManager.applyCanvasState(this.manager, this.snapshot);
        return UnitValue.INSTANCE;
    }
}
