/*
 * A coroutine body that triggers a catalog load on the view model when loading is enabled and the
 * page list is still empty. It does not load anything itself. Instead it launches a
 * CatalogLoadCoroutine in the view model's own scope, so the load is tied to the view model's
 * lifetime rather than to the scope this body runs in. create rebuilds the lambda with the same
 * captured flag, view model and list for each new continuation, and invoke runs create then
 * invokeSuspend. The body returns Unit straight away, without waiting for the launched load.
 */
package com.welnozo.keep.obfuscated;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PageCatalogLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    /**
     * Stored by reference, so isEmpty reflects the list's contents when the body runs, not when
     * the lambda was built.
     */
    public final List $pagesResult;
    public final ColumnPageCatalogViewModel $viewModel;

    public PageCatalogLoadEffect(boolean z, ColumnPageCatalogViewModel columnPageCatalogViewModel, List state) {
        this(z, columnPageCatalogViewModel, state, null);
    }

    public PageCatalogLoadEffect(boolean z, ColumnPageCatalogViewModel columnPageCatalogViewModel, List state, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$viewModel = columnPageCatalogViewModel;
        this.$pagesResult = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped here because the body never reads a receiver.
        return new PageCatalogLoadEffect(this.$enabled, this.$viewModel, this.$pagesResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageCatalogLoadEffect) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSignal = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Load the catalog only when enabled and nothing has been loaded yet
        if (this.$enabled && this.$pagesResult.isEmpty()) {
            ColumnPageCatalogViewModel columnPageCatalogViewModel = this.$viewModel;
            // EmptyCoroutineContext adds nothing to the view model scope's context, and
            // CoroutineStart.DEFAULT schedules the load for execution immediately.
            BuildersKt.launch(ViewModelKt.getViewModelScope(
                    columnPageCatalogViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CatalogLoadCoroutine(
                    columnPageCatalogViewModel));
        }
        return Unit.INSTANCE;
    }
}
