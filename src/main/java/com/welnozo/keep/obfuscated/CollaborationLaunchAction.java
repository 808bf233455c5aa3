/*
 * A no-argument action that either saves a project preview or launches a collaboration session
 * job, depending on variant. The nine-argument constructor takes its variant from the caller, and
 * variants 0 and 1 pass the same stored values to ProjectPreviewActions.savePreview. The
 * eight-argument constructor always sets variant 2, which starts a CollaborationSessionJob on the
 * stored scope through Coroutines.launch. Three fields hold different types depending on the
 * variant, so invoke casts them separately in each branch. Every branch returns
 * UnitValue.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class CollaborationLaunchAction extends LambdaBase implements ComposeNodeFactory {
    public final int variant;
    public final CoroutineHost scope;
    public final MutableState firstState;
    public final MutableState secondState;
    // A Context for variants 0 and 1, a MutableIntState for variant 2
    public final Object contextOrPercent;
    public final PixelArtProject project;
    public final MutableState thirdState;
    // A MutableState for variants 0 and 1, the session manager for variant 2
    public final Object stateOrManager;
    // A MutableState for variants 0 and 1, the view model for variant 2
    public final Object stateOrViewModel;

    /**
     * Fixes variant at 2, so the manager, view model and MutableIntState stored here match the
     * casts in invoke's default branch.
     */
    public CollaborationLaunchAction(CoroutineHost scope, CollaborationSessionManager manager,
                              AppViewModel vm, MutableState isHost, MutableState showDisconnectDialog,
                              MutableIntState hostPercent, MutableState myTicked, PixelArtProject project) {
        super(0);
        this.variant = 2;
        this.scope = scope;
        this.stateOrManager = manager;
        this.stateOrViewModel = vm;
        this.firstState = isHost;
        this.secondState = showDisconnectDialog;
        this.contextOrPercent = hostPercent;
        this.thirdState = myTicked;
        this.project = project;
    }

    /**
     * Stores the caller's variant. The Context and MutableState values put in the shared fields
     * match the casts made by invoke's first two cases.
     */
    public CollaborationLaunchAction(
            CoroutineHost scope, MutableState firstState,
            MutableState secondState, Context context, PixelArtProject project,
            MutableState thirdState, MutableState fourthState, MutableState fifthState, int variant) {
        super(0);
        this.variant = variant;
        this.scope = scope;
        this.firstState = firstState;
        this.secondState = secondState;
        this.contextOrPercent = context;
        this.project = project;
        this.thirdState = thirdState;
        this.stateOrManager = fourthState;
        this.stateOrViewModel = fifthState;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 have identical bodies, so these two variants behave the same.
        switch (variant) {
            case 0:
                ProjectPreviewActions.savePreview(
                        scope, firstState, secondState, (Context) contextOrPercent,
                        project, thirdState, (MutableState) stateOrManager, (MutableState) stateOrViewModel);
                return UnitValue.INSTANCE;

            case 1:
                ProjectPreviewActions.savePreview(
                        scope, firstState, secondState, (Context) contextOrPercent,
                        project, thirdState, (MutableState) stateOrManager, (MutableState) stateOrViewModel);
                return UnitValue.INSTANCE;

            default:
                // The job receives the scope a second time along with the stored manager, view
                // model, states and project. The null, 0 and 3 arguments go to launch unchanged.
                Coroutines.launch(scope, null, 0,
                        new CollaborationSessionJob(
                                (CollaborationSessionManager) stateOrManager, (AppViewModel) stateOrViewModel,
                                firstState, secondState, (MutableIntState) contextOrPercent, thirdState,
                                scope, project, null),
                        3);
                return UnitValue.INSTANCE;
        }
    }
}
