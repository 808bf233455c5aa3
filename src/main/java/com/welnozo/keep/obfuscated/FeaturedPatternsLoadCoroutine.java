/*
 * Coroutine body that asks HomeFeaturedPatternsViewModel to refresh, with argument false, only
 * while its list state has not finished loading; once didFinishLoad is true it does nothing. It
 * never suspends, so invoke runs it to completion on the calling thread and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.HomeFeaturedPatternsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FeaturedPatternsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // create ignores obj and binds a fresh copy to the given continuation, so each invoke
        // starts from a clean instance.
        FeaturedPatternsLoadCoroutine coroutine = (FeaturedPatternsLoadCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown here, before the view model is read.
        ResultKt.throwOnFailure(obj);
        HomeFeaturedPatternsViewModel viewModel = this.model;
        if (!((PreviewState) viewModel.getListStateFlow().getValue()).didFinishLoad) {
            viewModel.refresh(false);
        }
        return Unit.INSTANCE;
    }
}
