/*
 * A coroutine body that asks the ready-made materials view model to request one category. create
 * copies the job with a new continuation. invoke builds that copy and runs it at once.
 * invokeSuspend completes in a single step without suspending and returns the unit value.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

public final class ReadyMaterialsLoadJob extends SuspendLambda implements SuspendFunction2 {
    public final String category;
    public final ReadyMadeMaterialsViewModel viewModel;

    public ReadyMaterialsLoadJob(ReadyMadeMaterialsViewModel readyMadeMaterialsViewModel, Continuation continuation, String str) {
        super(2, continuation);
        this.category = str;
        this.viewModel = readyMadeMaterialsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String category = this.category;
        // Each copy carries the same view model and category, so re-creating the job repeats the
        // same request.
        return new ReadyMaterialsLoadJob(this.viewModel, continuation, category);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadyMaterialsLoadJob) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreUtils.throwIfFailure(obj);
        String category = this.category;
        // A zero-length category sends no request, and the job still completes normally.
        if (category.length() > 0) {
            this.viewModel.requestCategory(category);
        }
        return UnitValue.INSTANCE;
    }
}
