/*
 * Zero-argument action whose behavior is chosen by the constructor used. Mode 0 hands a
 * CollabSessionStarter built from the collaboration manager, both projects, the view model and the
 * states to oz.k on the stored scope. Mode 1 saves the preview image. The same fields hold
 * different objects per mode (host is a CollaborationSessionManager or a FragmentActivity, extra
 * an AppViewModel or a MutableState), so invoke casts them according to mode and returns
 * UnitValue.INSTANCE in both cases.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.fragment.app.FragmentActivity;

import com.welnozo.base.utils.ImageSaveUtils;
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;
import com.welnozo.matisse.utils.MatisseHelper;

public final class SaveImageAction extends LambdaBase implements ComposeNodeFactory {
    public final int mode;
    public final Object host;
    public final Object source;
    public final MutableState imageState;
    public final MutableState busyState;
    public final MutableState savingState;
    public final Object extra;
    public final CoroutineHost scope;
    public final PixelArtProject project;
    public final State viewState;
    public final State overlayState;
    public final MutableState resultState;

    /**
     * Mode 0 constructor: resultState receives a MutableIntState and source the second project,
     * and invoke casts both back to those types.
     */
    public SaveImageAction(CoroutineHost coroutineScope2, CollaborationSessionManager collaborationSessionManager, PixelArtProject pixelArtProject, AppViewModel appViewModel, State state, MutableState mutableState, State state2, MutableState mutableState2, MutableIntState mutableIntState, MutableState mutableState3, PixelArtProject pixelArtProject2) {
        super(0);
        this.mode = 0;
        this.scope = coroutineScope2;
        this.host = collaborationSessionManager;
        this.project = pixelArtProject;
        this.extra = appViewModel;
        this.viewState = state;
        this.imageState = mutableState;
        this.overlayState = state2;
        this.busyState = mutableState2;
        this.resultState = mutableIntState;
        this.savingState = mutableState3;
        this.source = pixelArtProject2;
    }

    /**
     * Mode 1 constructor: host may be null, which makes invoke save without a permission check or
     * gate. extra holds a Boolean state that blocks saving while it is true.
     */
    public SaveImageAction(FragmentActivity fragmentActivity, Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, CoroutineHost coroutineScope2, PixelArtProject pixelArtProject, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        super(0);
        this.mode = 1;
        this.host = fragmentActivity;
        this.source = context;
        this.imageState = mutableState;
        this.busyState = mutableState2;
        this.savingState = mutableState3;
        this.extra = mutableState4;
        this.scope = coroutineScope2;
        this.project = pixelArtProject;
        this.viewState = mutableState5;
        this.overlayState = mutableState6;
        this.resultState = mutableState7;
    }

    @Override
    public final Object invoke() {
        Object unit = UnitValue.INSTANCE;
        Object source = this.source;
        Object host = this.host;
        Object extra = this.extra;
        // Any mode other than 0 takes the save branch.
        switch (this.mode) {
            case 0:
                State state = this.viewState;
                State state2 = this.overlayState;
                CollaborationSessionManager collaborationSessionManager = (CollaborationSessionManager) host;
                PixelArtProject pixelArtProject = this.project;
                AppViewModel appViewModel = (AppViewModel) extra;
                MutableState mutableState = this.imageState;
                MutableState mutableState2 = this.busyState;
                MutableIntState mutableIntState = (MutableIntState) this.resultState;
                CoroutineHost coroutineScope2 = this.scope;
                MutableState mutableState3 = this.savingState;
                PixelArtProject pixelArtProject2 = (PixelArtProject) source;

                oz.k(coroutineScope2, null, 0, new CollabSessionStarter(collaborationSessionManager, pixelArtProject, appViewModel, state, mutableState, state2, mutableState2, mutableIntState, coroutineScope2, mutableState3, pixelArtProject2, null), 3);
                break;
            default:
                int baseIndex = PreviewSheetComponents.baseIndex;
                MutableState mutableState4 = this.imageState;
                // Saving starts only when an image is present and the busy, saving and extra flags
                // are all false; otherwise invoke does nothing. These flag states must hold
                // non-null Boolean values for the unboxing casts to succeed.
                if (mutableState4.getValue() != null && !((Boolean) this.busyState.getValue()) && !((Boolean) this.savingState.getValue()) && !((Boolean) ((MutableState) extra).getValue())) {

                    PixelArtProject pixelArtProject3 = this.project;
                    FragmentActivity fragmentActivity = (FragmentActivity) host;
                    Context context = (Context) source;
                    CoroutineHost coroutineScope3 = this.scope;
                    MutableState mutableState5 = this.savingState;
                    MutableState mutableState6 = (MutableState) extra;
                    MutableState viewMutableState = (MutableState) this.viewState;
                    MutableState overlayMutableState = (MutableState) this.overlayState;
                    MutableState mutableState7 = this.resultState;

                    // With no activity, the preview is saved at once on coroutineScope3, skipping
                    // both the permission check and the gate.
                    if (fragmentActivity == null) {
                        PreviewSheetComponents.savePreview(coroutineScope3, mutableState4, mutableState6, context, pixelArtProject3, viewMutableState, overlayMutableState, mutableState7);
                    } else if (Build.VERSION.SDK_INT < 29 && !ImageSaveUtils.INSTANCE.hasStoragePermission(context)) {
                        MatisseHelper.INSTANCE.obtainPermissionHelper(fragmentActivity).checkStoragePermissions(new SheetActionLambda(fragmentActivity, mutableState5, coroutineScope3, mutableState4, mutableState6, context, pixelArtProject3, viewMutableState, overlayMutableState, mutableState7), new StateResetAction(overlayMutableState, mutableState7, 7));
                    } else {
                        // Otherwise the save goes through AdDisplayGate.runGated, given a
                        // StateAction on the saving state and a CollaborationLaunchAction holding
                        // the same save arguments.
                        AdDisplayGate.runGated(fragmentActivity, new StateAction(mutableState5, 24), new CollaborationLaunchAction(coroutineScope3, mutableState4, mutableState6, context, pixelArtProject3, viewMutableState, overlayMutableState, mutableState7, 1));
                    }
                }
                break;
        }
        return unit;
    }
}
