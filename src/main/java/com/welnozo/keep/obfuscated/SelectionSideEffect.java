/*
 * Suspend block that reacts to a collaboration room state by updating the project, the dock
 * section, the artwork index, the painter and the navigator. Nothing happens when $enabled is
 * false or $action is null. Otherwise the state's ordinal is mapped to a branch number, and
 * branches 1 to 5 each act on a different part of the shared Compose state and callbacks. create
 * copies every captured value onto a new continuation, and invokeSuspend has no suspension point
 * of its own.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.List;

public final class SelectionSideEffect extends SuspendLambda implements Function2 {
    public final CollabRoomState $action;
    public final AppViewModel $appViewModel;
    public final MutableIntState $artworkIndex$delegate;
    public final MutableState $canvasMode$delegate;
    public final Navigation $canvasNavigator;
    public final boolean $enabled;
    public final Artwork $latestArtwork;
    public final MutableState $loading$delegate;
    public final Artwork $nextArtwork;
    public final ComposeNodeFactory $onAction;
    public final FunctionLambdaNoArg $onWindow;
    public final Actions $painterController;
    public final boolean $runStartupHints;
    public final CollaborationHudState $user;
    public final State $viewedArtwork$delegate;

    /**
     * composeNodeFactory2 is cast to FunctionLambdaNoArg here and back to ComposeNodeFactory in
     * create, so it must be both, or construction throws ClassCastException.
     */
    public SelectionSideEffect(boolean z, CollabRoomState collabRoomState, Artwork artwork, CollaborationHudState collaborationHudState, ComposeNodeFactory composeNodeFactory, boolean z2, Artwork artwork2, Actions actions, Navigation navigation, ComposeNodeFactory composeNodeFactory2, AppViewModel appViewModel, State state, MutableState mutableState, MutableIntState mutableIntState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$action = collabRoomState;
        this.$latestArtwork = artwork;
        this.$user = collaborationHudState;
        this.$onAction = composeNodeFactory;
        this.$runStartupHints = z2;
        this.$nextArtwork = artwork2;
        this.$painterController = actions;
        this.$canvasNavigator = navigation;
        this.$onWindow = (FunctionLambdaNoArg) composeNodeFactory2;
        this.$appViewModel = appViewModel;
        this.$viewedArtwork$delegate = state;
        this.$canvasMode$delegate = mutableState;
        this.$artworkIndex$delegate = mutableIntState;
        this.$loading$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionSideEffect(this.$enabled, this.$action, this.$latestArtwork, this.$user, this.$onAction, this.$runStartupHints, this.$nextArtwork, this.$painterController, this.$canvasNavigator, (ComposeNodeFactory) this.$onWindow, this.$appViewModel, this.$viewedArtwork$delegate, this.$canvasMode$delegate, this.$artworkIndex$delegate, this.$loading$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SelectionSideEffect) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        // When the block is disabled or no action is pending, it returns Unit without touching any
        // state.
        if (!this.$enabled) {
            return unit;
        }
        CollabRoomState collabRoomState = this.$action;
        if (collabRoomState == null) {
            return unit;
        }
        Artwork artwork = this.$latestArtwork;
        AppViewModel appViewModel = this.$appViewModel;
        // The switch map turns the enum constant into its branch number.
        int branch = CollabRoomStateMappings.$SwitchMap$com$verygood$keep$obfuscated$CollabRoomState[collabRoomState.ordinal()];
        // Branch 1 is handled by the else part at the end. Branches 2 to 5 work on the canvas mode
        // state, which holds DockSection values.
        if (branch != 1) {
            MutableState mutableState = this.$canvasMode$delegate;
            // Branches 2 and 3 share one path: they update the project, move the dock from BROWSE
            // to BRUSH when startup hints run, and reset the artwork index.
            if (branch == 2 || branch == 3) {
                if (artwork != null) {
                    // Reading $r8$clinit keeps BeadCanvasUi's static initialization in place.
                    int unused = BeadCanvasUi.$r8$clinit;
                    Artwork artwork2 = (Artwork) this.$viewedArtwork$delegate.getValue();
                    // The project is updated unless the viewed artwork is non-null, has the same
                    // beadsRevision and equals the latest one. For example, revisions 3 and 4
                    // trigger an update, while equal artworks at revision 4 are skipped.
                    if (artwork2 == null || artwork2.beadsRevision != artwork.beadsRevision || !Intrinsics.areEqual((Artwork) this.$viewedArtwork$delegate.getValue(), artwork)) {
                        appViewModel.updateProject(artwork);
                    }
                }
                if (this.$runStartupHints) {
                    int unused = BeadCanvasUi.$r8$clinit;
                    if (((DockSection) mutableState.getValue()) == DockSection.BROWSE) {
                        mutableState.setValue(DockSection.BRUSH);
                    }
                }
                Artwork artwork3 = this.$nextArtwork;
                if (artwork3 != null) {
                    List list = artwork3.colorPalette;
                    // A null or empty palette on the next artwork leaves the index untouched.
                    // Otherwise a non-zero index, such as 2, goes back to 0.
                    if (!(list == null || list.isEmpty())) {
                        int unused = BeadCanvasUi.$r8$clinit;
                        MutableIntState mutableIntState = this.$artworkIndex$delegate;
                        if (mutableIntState.getIntValue() != 0) {
                            mutableIntState.setIntValue(0);
                        }
                    }
                }
            } else if (branch == 4) {
                int unused = BeadCanvasUi.$r8$clinit;
                mutableState.setValue(DockSection.BROWSE);
                this.$painterController.cancel();
                this.$painterController.clear();
                this.$canvasNavigator.reset();
                this.$loading$delegate.setValue(Boolean.FALSE);
            } else if (branch == 5) {
                ((ComposeNodeFactory) this.$onWindow).invoke();
            }
        } else {
            // Branch 1 updates the project without comparing it to the viewed artwork, then runs
            // onAction when the user's role is Guest.
            if (artwork != null) {
                appViewModel.updateProject(artwork);
            }
            CollaborationHudState collaborationHudState = this.$user;
            // A null HUD state gives a null role, which never equals Guest, so onAction is
            // skipped; a null onAction is skipped as well.
            if ((collaborationHudState != null ? collaborationHudState.role : null) == CollabRole.Guest) {
                ComposeNodeFactory composeNodeFactory = this.$onAction;
                if (composeNodeFactory != null) {
                    composeNodeFactory.invoke();
                }
            }
        }
        return unit;
    }
}
