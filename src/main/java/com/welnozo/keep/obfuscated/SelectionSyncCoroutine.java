/*
 * Coroutine body that pushes a project into the view model when the screen's selected project has
 * fallen out of step with it. create copies the captured values into a fresh instance bound to the
 * new continuation, and invoke builds one and runs it straight through, since the body has no
 * suspension points. Nothing happens when isEnabled is false, when the flag read from
 * dismissedState is set, or when item is null.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class SelectionSyncCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final State selectedState;
    public final MutableState dismissedState;
    public final boolean isEnabled;
    public final PixelArtProject item;
    public final AppViewModel viewModel;

    public SelectionSyncCoroutine(boolean enabled, PixelArtProject pixelArtProject, AppViewModel appViewModel, MutableState mutableState, State state, Continuation continuation) {
        super(2, continuation);
        this.isEnabled = enabled;
        this.item = pixelArtProject;
        this.viewModel = appViewModel;
        this.dismissedState = mutableState;
        this.selectedState = state;
    }

    @Override // com.welnozo.keep.obfuscated.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionSyncCoroutine(this.isEnabled, this.item, this.viewModel, this.dismissedState, this.selectedState, continuation);
    }

    @Override // com.welnozo.keep.obfuscated.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        SelectionSyncCoroutine selectionSyncCoroutine = (SelectionSyncCoroutine) create((CoroutineScope2) obj, (Continuation) obj2);
        return selectionSyncCoroutine.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // com.welnozo.keep.obfuscated.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows any failure passed in as the resume value before doing any work.
        Utf8CodecUtils.throwIfFailure(obj);
        if (this.isEnabled && !BeadCanvasUi.readDirtyFlag(this.dismissedState)) {
            PixelArtProject pixelArtProject = this.item;
            if (pixelArtProject == null) {
                return UnitValue.INSTANCE;
            }
            State state = this.selectedState;
            PixelArtProject pixelArtProject2 = (PixelArtProject) state.getValue();
            // An update fires when the selected value differs by areEqual or when its
            // beadsRevision differs. Equal projects with revisions 3 and 4 still trigger
            // updateProject, and a null selected value always triggers it.
            boolean sameRevision = pixelArtProject2 != null && pixelArtProject.beadsRevision == pixelArtProject2.beadsRevision;
            if (!RuntimeChecks.areEqual((PixelArtProject) state.getValue(), pixelArtProject) || !sameRevision) {
                this.viewModel.updateProject(pixelArtProject);
            }
        }
        return UnitValue.INSTANCE;
    }
}
