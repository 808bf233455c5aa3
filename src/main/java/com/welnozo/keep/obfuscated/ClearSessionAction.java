/*
 * A no-argument callback that closes the current collaboration session and resets the dialog UI.
 * It starts SessionCloseContinuation in the view model's scope, passing the start-animation flag.
 * It then clears the dialog and input states and marks the view as not busy. The launch only
 * schedules the close, so the states reset at once without waiting for it to finish.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

public final class ClearSessionAction extends LambdaBase implements NoArgFunction {
    public final CollaborationSessionManager $viewModel;
    public final boolean $triggerStartAnimation;
    public final MutableState $sessionDialogState;
    public final MutableState $inputState;
    public final MutableState $isBusyState;

    public ClearSessionAction(CollaborationSessionManager collaborationSessionManager, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        super(0);
        this.$viewModel = collaborationSessionManager;
        this.$triggerStartAnimation = z;
        this.$sessionDialogState = mutableState;
        this.$inputState = mutableState2;
        this.$isBusyState = mutableState3;
    }

    @Override
    public final Object invoke() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.$viewModel), null, 0, new SessionCloseContinuation(this.$viewModel, null, this.$triggerStartAnimation), 3);
        this.$sessionDialogState.setValue(null);
        this.$inputState.setValue(null);
        this.$isBusyState.setValue(false);
        return Unit.INSTANCE;
    }
}
