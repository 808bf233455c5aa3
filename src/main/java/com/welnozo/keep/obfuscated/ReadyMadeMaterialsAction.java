package com.welnozo.keep.obfuscated;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

public final class ReadyMadeMaterialsAction extends ComposeLambda implements ComposeNodeFactory {
    // Selects which action invoke() runs.
    public final int kind;
    public final ReadyMadeMaterialsViewModel $viewModel;

    public ReadyMadeMaterialsAction(ReadyMadeMaterialsViewModel readyMadeMaterialsViewModel, int kind) {
        super(0);
        this.kind = kind;
        this.$viewModel = readyMadeMaterialsViewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 both load the next result page; any other value launches a refresh.
        switch (this.kind) {
            case 0:
                this.$viewModel.loadNextResultPage();
                return UnitValue.INSTANCE;
            case 1:
                this.$viewModel.loadNextResultPage();
                return UnitValue.INSTANCE;
            default:
                {
                    ReadyMadeMaterialsViewModel viewModel = this.$viewModel;
                    // The refresh runs in viewModelScope, so it is cancelled when the view model
                    // is cleared.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new ReadyMadeRefreshCoroutine(viewModel, null), 3);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
