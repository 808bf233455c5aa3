package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

public final class FeaturedPatternsLoadCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final HomeFeaturedPatternsViewModel model;

    public FeaturedPatternsLoadCoroutine(HomeFeaturedPatternsViewModel homeFeaturedPatternsViewModel, Continuation continuation) {
        super(2, continuation);
        this.model = homeFeaturedPatternsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeaturedPatternsLoadCoroutine(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs its body at once. The
        // body never suspends, so Unit is returned directly.
        FeaturedPatternsLoadCoroutine coroutine = (FeaturedPatternsLoadCoroutine) create((CoroutineHost) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(obj);
        HomeFeaturedPatternsViewModel viewModel = this.model;
        // Refreshes only while the list has not finished loading, so running this again after a
        // load does nothing.
        if (!((PreviewState) viewModel.listState.getValue()).didFinishLoad) {
            viewModel.refresh(false);
        }
        return UnitValue.INSTANCE;
    }
}
