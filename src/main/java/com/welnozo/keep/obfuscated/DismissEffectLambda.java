/*
 * Coroutine body that may push the latest project into the WebSyncManager. The project is handed
 * to setProject only when three things hold: readEnabled on the dialog state is true, the captured
 * unsaved-changes flag is false, and readDirtyFlag on the dismissing state is false. create copies
 * the captured values into a fresh instance for each run. invoke builds such an instance and runs
 * its body in one step, since the body never suspends.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class DismissEffectLambda extends SuspendLambda implements SuspendFunction2 {
    public final WebSyncManager $canvasInteractionState;
    public final boolean $hasUnsavedChanges$delegate;
    public final State $showDismissDialog$delegate;
    public final MutableState $dismissing$delegate;
    public final State $latestProject$delegate;

    /**
     * The unsaved-changes flag is captured as a plain boolean, so later changes are not seen by
     * this instance; the three states are read only when the body runs.
     */
    public DismissEffectLambda(boolean z, WebSyncManager webSyncManager, State state, MutableState mutableState, State state2, Continuation continuation) {
        super(2, continuation);
        this.$hasUnsavedChanges$delegate = z;
        this.$canvasInteractionState = webSyncManager;
        this.$showDismissDialog$delegate = state;
        this.$dismissing$delegate = mutableState;
        this.$latestProject$delegate = state2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState = this.$dismissing$delegate;
        // The first argument is ignored; only the new continuation differs from this instance.
        return new DismissEffectLambda(this.$hasUnsavedChanges$delegate, this.$canvasInteractionState, this.$showDismissDialog$delegate, mutableState, this.$latestProject$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineHost fails the cast with ClassCastException.
        return ((DismissEffectLambda) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Evaluation short-circuits, so readDirtyFlag is called only after the first two
        // conditions pass.
        if (BeadCanvasUi.readEnabled(this.$showDismissDialog$delegate) && !this.$hasUnsavedChanges$delegate && !BeadCanvasUi.readDirtyFlag(this.$dismissing$delegate)) {
            PixelArtProject pixelArtProject = (PixelArtProject) this.$latestProject$delegate.getValue();
            // A null latest project leaves the canvas state untouched.
            if (pixelArtProject != null) {
                this.$canvasInteractionState.setProject(pixelArtProject);
            }
        }
        return UnitValue.INSTANCE;
    }
}
