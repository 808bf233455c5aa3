/*
 * Two-argument suspend block that updates Compose state for a collaboration session. It triggers a
 * snapshot on the session manager, promotes any pending art project to the selected one, resets
 * the view model's pixel-art state, shows the collaboration toolbar and zeroes the pixel session
 * counter. create clones the block with a new completion, and invoke builds that clone and runs it
 * at once. invokeSuspend never returns the suspended marker, so each run completes in one pass.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class ConnectSessionCoroutine extends SuspendBlock implements BinaryCallback {
    public final State $pendingArtFlow$delegate;
    public final AppViewModel $viewModel;
    public final CollaborationSessionManager $manager;
    public final MutableState $showCollaborationToolbar$delegate;
    public final MutableState $selectedArtFlow$delegate;
    public final MutableIntState $pixelSession$delegate;

    public ConnectSessionCoroutine(CollaborationSessionManager manager, AppViewModel viewModel, State pendingArtFlow$delegate, MutableState selectedArtFlow$delegate, MutableState showCollaborationToolbar$delegate, MutableIntState pixelSession$delegate, ContinuationRef continuation) {
        super(2, continuation);
        this.$manager = manager;
        this.$viewModel = viewModel;
        this.$pendingArtFlow$delegate = pendingArtFlow$delegate;
        this.$selectedArtFlow$delegate = selectedArtFlow$delegate;
        this.$showCollaborationToolbar$delegate = showCollaborationToolbar$delegate;
        this.$pixelSession$delegate = pixelSession$delegate;
    }

    @Override
    public final ContinuationRef create(Object value, ContinuationRef completion) {
        // The incoming value is ignored and only the completion changes, so every clone shares the
        // same manager, view model and state holders.
        MutableState showToolbarState = this.$showCollaborationToolbar$delegate;
        MutableIntState pixelSessionInt = this.$pixelSession$delegate;
        return new ConnectSessionCoroutine(this.$manager, this.$viewModel, this.$pendingArtFlow$delegate, this.$selectedArtFlow$delegate, showToolbarState, pixelSessionInt, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // value must be a CoroutineHost or the cast throws ClassCastException; the clone does the
        // work, not this instance, and the caller always gets Unit back.
        ConnectSessionCoroutine current = (ConnectSessionCoroutine) create((CoroutineHost) value, (ContinuationRef) value2);
        UnitValue unitInstance = UnitValue.INSTANCE;
        current.invokeSuspend(unitInstance);
        return unitInstance;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any state is touched.
        ResultChecks.throwIfFailure(res);
        this.$manager.triggerSnapshot(true);
        PixelArtProject project = (PixelArtProject) this.$pendingArtFlow$delegate.getValue();
        // A null pending project leaves the current selection as it was.
        if (project != null) {
            this.$selectedArtFlow$delegate.setValue(project);
        }
        this.$viewModel.resetPixelArtStates();
        CollaborationFlowScreenKt.setFlag(this.$showCollaborationToolbar$delegate, true);
        // The pixel session counter restarts at 0 on every run, after the toolbar flag is set.
        this.$pixelSession$delegate.setIntValue(0);
        return UnitValue.INSTANCE;
    }
}
