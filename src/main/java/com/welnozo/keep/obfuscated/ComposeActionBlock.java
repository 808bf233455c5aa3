/*
 * A no-argument action that runs one of two UI operations, chosen by an integer mode fixed at
 * construction. Modes 0 and 1 start a collaboration session with the captured scope, manager, view
 * model, provider and states. Any other mode reads the current project and, when one exists,
 * launches an ExportToAlbumTask on the scope. The first constructor always sets mode 2. The
 * untyped fields target, host and extra hold different objects per mode and invoke casts them
 * back, so each constructor must match the branch its mode selects.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;
import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class ComposeActionBlock extends LambdaBase implements ComposeNodeFactory {

    /**
     * 0 or 1 selects the collaboration branch; any other value selects the export branch.
     */
    public final int mode;
    /**
     * A CollaborationSessionManager in modes 0 and 1, an ArtworkSaveCallback otherwise.
     */
    public final Object target;
    public final CoroutineHost scope;
    public final MutableState projectState;
    /**
     * An AppViewModel for the collaboration branch, a Context for export.
     */
    public final Object host;
    public final MutableState savedNames;
    public final MutableState exportOptions;
    /**
     * A CollaborationSessionProvider for collaboration, a MutableState for export.
     */
    public final Object extra;
    /**
     * savingState and errorState are declared as State, but the export branch casts them to
     * MutableState, which the first constructor guarantees through its parameter types.
     */
    public final State savingState;
    public final State errorState;

    public ComposeActionBlock(
            ArtworkSaveCallback callback,
            CoroutineHost scope,
            MutableState projectState,
            Context context,
            MutableState savedNames,
            MutableState exportOptions,
            MutableState extra,
            MutableState savingState,
            MutableState errorState
    ) {
        super(0);
        this.mode = 2;
        this.target = callback;
        this.scope = scope;
        this.projectState = projectState;
        this.host = context;
        this.savedNames = savedNames;
        this.exportOptions = exportOptions;
        this.extra = extra;
        this.savingState = savingState;
        this.errorState = errorState;
    }

    /**
     * mode should be 0 or 1 here, because other values route invoke to the export branch, which
     * expects the objects the other constructor stores.
     */
    public ComposeActionBlock(
            CoroutineHost scope,
            CollaborationSessionManager manager,
            AppViewModel model,
            CollaborationSessionProvider provider,
            MutableState projectState,
            MutableState savedNames,
            State savingState,
            MutableState exportOptions,
            State errorState,
            int mode
    ) {
        super(0);
        this.mode = mode;
        this.scope = scope;
        this.target = manager;
        this.host = model;
        this.extra = provider;
        this.projectState = projectState;
        this.savedNames = savedNames;
        this.savingState = savingState;
        this.exportOptions = exportOptions;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
            case 1:
                Artwork.startCollaborationSession(this.scope, (CollaborationSessionManager) this.target,
                        (AppViewModel) this.host, (CollaborationSessionProvider) this.extra, this.projectState,
                        this.savedNames, this.savingState, this.exportOptions, this.errorState);
                return UnitValue.INSTANCE;
            default:
                ArtworkSaveCallback callback = (ArtworkSaveCallback) this.target;
                // The project is read when the action runs, not when it is built, so the latest
                // state value is exported; when it is null, nothing is launched.
                PixelArtProject pixelArtProject = (PixelArtProject) this.projectState.getValue();
                if (pixelArtProject != null) {
                    // invoke returns UnitValue right after handing the task to launch$default,
                    // without waiting on any result.
                    PeripheralType.launch$default(this.scope, null, 0, new ExportToAlbumTask(callback, (Context) this.host, pixelArtProject, this.savedNames, this.exportOptions, (MutableState) this.extra, (MutableState) this.savingState, (MutableState) this.errorState, null), 3);
                }
                return UnitValue.INSTANCE;
        }
    }
}
