/*
 * No-argument action bound to a ReadyMadeMaterialsViewModel, with kind picking the behavior: kinds
 * 0 and 1 both request the next result page, and every other kind launches a refresh coroutine in
 * the view model's scope.
 */
package com.welnozo.keep.obfuscated;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ReadyMadeMaterialsAction extends Lambda<Unit> implements Function0<Unit> {
    // Selects which action invoke() runs.
    public final int kind;
    public final ReadyMadeMaterialsViewModel $viewModel;

    public ReadyMadeMaterialsAction(ReadyMadeMaterialsViewModel readyMadeMaterialsViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.$viewModel = readyMadeMaterialsViewModel;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.$viewModel.loadNextResultPage();
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.loadNextResultPage();
                return Unit.INSTANCE;
            default:
                {
                    ReadyMadeMaterialsViewModel viewModel = this.$viewModel;
                    // The coroutine starts in viewModelScope with default start, so it ends when
                    // that scope is cancelled; invoke returns Unit without waiting for it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadyMadeRefreshCoroutine(viewModel));
                    return Unit.INSTANCE;
                }
        }
    }
}
