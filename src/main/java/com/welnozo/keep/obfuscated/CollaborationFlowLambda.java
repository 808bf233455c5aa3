/*
 * Zero-argument function-reference object that, when invoked, calls closeCollaborationPage with
 * nine values captured at construction: a coroutine host, the session manager, the app view model,
 * a session provider, three mutable states and two read-only states. The super call records the
 * owner class, the function name and its JVM signature, which lists the parameters in the same
 * order the constructor takes them. mode is stored, but both constructor branches and both invoke
 * branches do the same work, so every int value yields the same call.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class CollaborationFlowLambda extends FunctionReferenceBase implements ComposeNodeFactory {
    public final CoroutineHost scope;
    public final CollaborationSessionManager sessionManager;
    public final CollaborationSessionProvider navigator;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState visible;
    public final State sessionState;
    public final State closeRequested;
    public final AppViewModel viewModel;
    /**
     * Copied from the last constructor argument; invoke checks it but makes the identical call for
     * 0 and for every other value.
     */
    public final int mode;
    public CollaborationFlowLambda(
            CoroutineHost coroutineScope,
            CollaborationSessionManager collaborationSessionManager,

            AppViewModel viewModel,

            CollaborationSessionProvider preferences,
            MutableState mutableState,
            MutableState mutableState2,
            State state, MutableState mutableState3,
            State state2,
            int i) {
        super(0, AppUtils.class,
                "closeCollaborationPage",
                "CollaborationFlowScreen$closeCollaborationPage" +
                        "(Lkotlinx/coroutines/CoroutineScope;" +
                        "Lcom/welnozo/keep/bead/collaboration/CollaborationSessionManager;" +
                        "Lcom/welnozo/keep/bead/viewmodel/AppViewModel;" +
                        "Lkotlin/jvm/functions/Function0;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/State;" +
                        "Landroidx/compose/runtime/MutableState;" +
                        "Landroidx/compose/runtime/State;)V", 0);
        this.mode = i;
        // Each final field must be definitely assigned on every path, so both branches repeat the
        // full set of assignments even though they match.
        switch (i) {
            case 1:
                this.scope = coroutineScope;
                this.sessionManager = collaborationSessionManager;
                this.viewModel = viewModel;
                this.navigator = preferences;
                this.loading = mutableState;
                this.error = mutableState2;
                this.sessionState = state;
                this.visible = mutableState3;
                this.closeRequested = state2;
                break;

            default:
                this.scope = coroutineScope;
                this.sessionManager = collaborationSessionManager;
                this.viewModel = viewModel;
                this.navigator = preferences;
                this.loading = mutableState;
                this.error = mutableState2;
                this.sessionState = state;
                this.visible = mutableState3;
                this.closeRequested = state2;
                break;
        }
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                State state = sessionState;
                CollaborationSessionProvider collaborationSessionProvider = navigator;
                MutableState mutableState = visible;
                State state2 = closeRequested;
                // Arguments follow the signature's order. loading and error are both MutableState,
                // and sessionState and closeRequested are both State, so swapping either pair
                // would still compile; keep this order matched to closeCollaborationPage.
                CollaborationFlowScreenKt.closeCollaborationPage(scope, sessionManager, viewModel, collaborationSessionProvider, loading, error, state, mutableState, state2);
                return UnitValue.INSTANCE;
            default:
                state = sessionState;
                collaborationSessionProvider = navigator;
                state2 = closeRequested;
                CollaborationFlowScreenKt.closeCollaborationPage(scope, sessionManager, viewModel, collaborationSessionProvider, loading, error, state, visible, state2);
                return UnitValue.INSTANCE;
        }
    }
}
