/*
 * One-argument callback that, given an Artwork, starts draft sync for a collaboration session. The
 * constructor captures the following: the session manager, the coroutine host, the Compose state
 * holders, the view model, the expanded flag and the UI state. invoke casts its argument and
 * checks it for null. It then passes every captured value plus the artwork to
 * startDraftSyncWithDefaults.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class SessionLambda extends LambdaBase implements Callback2 {
    public final CollaborationSessionManager sessionManager;
    public final CoroutineHost navigator;
    public final MutableState sheetState;
    public final MutableIntState tabIndex;
    public final MutableState inputState;
    public final AppViewModel viewModel;
    public final boolean expanded;
    public final State uiState;

    public SessionLambda(final CollaborationSessionManager sessionManager, final CoroutineHost navigator, final MutableState sheetState, final MutableIntState tabIndex,
                         final MutableState inputState, final AppViewModel viewModel, final boolean expanded, final State uiState) {
        // The 1 given to LambdaBase matches the single argument that invoke takes.
        super(1);
        this.sessionManager = sessionManager;
        this.navigator = navigator;
        this.sheetState = sheetState;
        this.tabIndex = tabIndex;
        this.inputState = inputState;
        this.viewModel = viewModel;
        this.expanded = expanded;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(final Object argument) {
        final Artwork artwork = (Artwork)argument;
        NullChecks.checkNotNullParameter(artwork, "");
        // The trailing null and 1536 are passed unchanged to the defaults variant together with
        // the captured values.
        CollaborationFlowScreenKt.startDraftSyncWithDefaults(this.sessionManager, this.navigator, this.sheetState, this.tabIndex, this.inputState, this.viewModel, this.expanded, this.uiState, artwork, null, 1536);
        return UnitValue.INSTANCE;
    }
}
