/*
 * Starts the session held by a CollaborationSessionManager, as a coroutine body. create makes a
 * copy with the new continuation. invoke runs that copy's invokeSuspend at once and returns Unit,
 * because the body has no suspension point.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

public final class CollaborationSessionStarter extends SuspendLambda implements SuspendFunction2 {
    public final CollaborationSessionManager sessionManager;

    public CollaborationSessionStarter(CollaborationSessionManager collaborationSessionManager, Continuation continuation) {
        super(2, continuation);
        this.sessionManager = collaborationSessionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollaborationSessionStarter(this.sessionManager, continuation);
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        CollaborationSessionStarter collaborationSessionStarter = (CollaborationSessionStarter) create((CoroutineHost) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The result of invokeSuspend is dropped; Unit is returned whatever it yields.
        collaborationSessionStarter.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The session field is read when the body runs, not when it is built, so the session set
        // at run time is the one started.
        this.sessionManager.session.start();
        return UnitValue.INSTANCE;
    }
}
