/*
 * Coroutine body that starts a thumbnail raster job on the model's scope unless a refresh is
 * pending or a raster job is already active. The body does no suspending. invoke builds a fresh
 * instance through create and runs its body directly, always returning Unit.
 */
package com.welnozo.keep.obfuscated;

public final class ObserveRefreshJob extends SuspendLambda implements SuspendFunction2 {
    public final ImportPreviewModel owner;

    public ObserveRefreshJob(ImportPreviewModel importPreviewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = importPreviewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a new instance for each run, so no state carries over between launches.
        return new ObserveRefreshJob(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ObserveRefreshJob observeRefreshJob = (ObserveRefreshJob) create((CoroutineScope2) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The body's result is discarded; invoke always returns Unit.
        observeRefreshJob.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here, before any job is started.
        Utf8CodecUtils.throwIfFailure(obj);
        ImportPreviewModel importPreviewModel = this.owner;
        // While pendingRefresh is true, no job is started.
        if (!importPreviewModel.pendingRefresh) {
            Job2 job = importPreviewModel.rasterJob;
            // Start a new raster job only when none is running.
            if (job == null || !job.isActive()) {
                DispatcherHolder2 dispatcherHolder2 = WorkDispatchers.dispatcher;
                ThumbnailCoroutine thumbnailCoroutine = new ThumbnailCoroutine(importPreviewModel, null);
                // The new job is stored, so the next run sees it as active and does not start
                // another.
                importPreviewModel.rasterJob = CoroutineLauncher.launch(importPreviewModel.scope, dispatcherHolder2, 0, thumbnailCoroutine, 2);
            }
        }
        return UnitValue.INSTANCE;
    }
}
