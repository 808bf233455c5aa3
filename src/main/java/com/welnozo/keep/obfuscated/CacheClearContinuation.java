/*
 * Suspend lambda that calls delete on the primary file and then on the secondary file of one
 * CollabRepo, and returns the second call's result. invoke builds a fresh instance bound to the
 * given continuation and runs invokeSuspend on it at once. The body has no suspension point, so it
 * finishes in that single step.
 */
package com.welnozo.keep.obfuscated;

public final class CacheClearContinuation extends SuspendLambdaBase implements BinaryFunction {
    public final CollabRepo cacheStore;

    public CacheClearContinuation(CollabRepo cacheStore, ContinuationRef continuation) {
        super(2, continuation);
        this.cacheStore = cacheStore;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef continuation) {
        return new CacheClearContinuation(this.cacheStore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearContinuation) create((CoroutineScope2) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A resumed value that carries a failure is rethrown here, before either file is touched.
        ResultChecks.throwOnFailure(obj);
        CollabRepo collabRepo = this.cacheStore;
        collabRepo.primaryFile.delete();
        return collabRepo.secondaryFile.delete();
    }
}
