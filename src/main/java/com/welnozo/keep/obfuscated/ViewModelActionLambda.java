/*
 * Zero-argument action whose effect depends on mode. Mode 0 raises a view-model flag, opens the
 * editor and syncs the revision, while other modes reset the view model and editor state before
 * navigating.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class ViewModelActionLambda extends LambdaBase implements ComposeNodeFactory {
    public final Context context;
    public final AppViewModel viewModel;
    public final int mode;

    // 0
    public ViewModelActionLambda(AppViewModel viewModel, Context context) {
        super(0);
        this.mode = 0;
        this.viewModel = viewModel;
        this.context = context;
    }

    /**
     * Mode 1 builds its NavigationAction with 5, and any other nonzero mode uses 6.
     */
    public ViewModelActionLambda(Context context, AppViewModel viewModel, int mode) {
        super(0);
        this.mode = mode;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                StateFlowHolder state = viewModel.flagState;
                // The flag is set before the context check, so a null context throws below only
                // after the flag is already true.
                state.updateState(null, Boolean.TRUE);
                Context ctx = context;
                Intrinsics.checkNotNullParameter(ctx, "context");
                ArtworkMediaHelper.openEditor(ctx, null, true, false, 10);
                AppViewModel.syncRevision(viewModel);
                return UnitValue.INSTANCE;
            }
            case 1: {
                NavigationAction navigate = new NavigationAction(context, 5);
                AppViewModel vm = viewModel;
                // Both resets run before navigate.invoke, so navigation happens only after the
                // state is cleared.
                vm.reset();
                vm.resetEditorState();
                navigate.invoke();
                return UnitValue.INSTANCE;
            }
            default: {
                NavigationAction navigate = new NavigationAction(context, 6);
                AppViewModel vm = viewModel;
                vm.reset();
                vm.resetEditorState();
                navigate.invoke();
                return UnitValue.INSTANCE;
            }
        }
    }
}
