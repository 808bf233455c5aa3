/*
 * Wraps a session-connect step as a zero-argument callback that keeps the coroutine scope, the
 * collaboration manager, the view model and four state holders. Each call launches a
 * ConnectSessionCoroutine on that scope and returns Unit at once, without waiting for it to
 * finish. The holders themselves are passed, not their current values, so the coroutine works
 * through the same state objects the caller owns.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class LaunchSessionAction extends LambdaBase implements ComposeNodeFactory {
    public final CoroutineScope2 $coroutineScope;
    public final CollaborationSessionManager $collaborationManager;
    public final AppViewModel $viewModel;
    public final State $sessionJoined$delegate;
    public final MutableState $sessionJoining$delegate;
    public final MutableState $sessionLeaving$delegate;
    public final MutableIntState $reconnectAttempt$delegate;

    public LaunchSessionAction(CoroutineScope2 coroutineScope, CollaborationSessionManager collaborationSessionManager, AppViewModel appViewModel, State state, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState) {
        super(0);
        this.$coroutineScope = coroutineScope;
        this.$collaborationManager = collaborationSessionManager;
        this.$viewModel = appViewModel;
        this.$sessionJoined$delegate = state;
        this.$sessionJoining$delegate = mutableState;
        this.$sessionLeaving$delegate = mutableState2;
        this.$reconnectAttempt$delegate = mutableIntState;
    }

    @Override
    public final Object invoke() {
        // Each invoke starts a new coroutine, so repeated calls run separate connection attempts.
        CoroutineLauncher.launch(this.$coroutineScope, null, 0, new ConnectSessionCoroutine(this.$collaborationManager, this.$viewModel, this.$sessionJoined$delegate, this.$sessionJoining$delegate, this.$sessionLeaving$delegate, this.$reconnectAttempt$delegate, null), 3);
        return UnitValue.INSTANCE;
    }
}
