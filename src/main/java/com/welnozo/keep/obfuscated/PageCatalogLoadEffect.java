package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel;

import java.util.List;

/**
 * Starts a catalog load in the view model's scope. The constructor captures the arguments so that
 * create() can rebuild this effect for each run.
 */
public final class PageCatalogLoadEffect extends CoroutineLambda implements TwoArgFunction {
    public final boolean $enabled;
    public final State $pagesResult;
    public final ColumnPageCatalogViewModel $viewModel;

    public PageCatalogLoadEffect(boolean z, ColumnPageCatalogViewModel columnPageCatalogViewModel, State state, ContinuationRef continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$viewModel = columnPageCatalogViewModel;
        this.$pagesResult = state;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new PageCatalogLoadEffect(this.$enabled, this.$viewModel, this.$pagesResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PageCatalogLoadEffect) create((CoroutineHost) obj,
                (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignal coroutineSignal = CoroutineSignal.COROUTINE_SUSPENDED;
        // If the resumed value is a failure, this rethrows it before any state is read.
        Utf8CodecUtils.throwIfFailure(obj);
        // Load the catalog only when enabled and nothing has been loaded yet
        if (this.$enabled && ((List) this.$pagesResult.getValue()).isEmpty()) {
            ColumnPageCatalogViewModel columnPageCatalogViewModel = this.$viewModel;
            // The load is launched in viewModelScope, so it is not tied to this effect's scope. It
            // is cancelled only when the view model is cleared.
            PeripheralType.launch$default(ViewModelKt.getViewModelScope(
                    columnPageCatalogViewModel), null, 0, new CatalogLoadCoroutine(
                    columnPageCatalogViewModel, null), 3);
        }
        return UnitValue.INSTANCE;
    }
}
