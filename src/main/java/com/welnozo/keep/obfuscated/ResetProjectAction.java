/*
 * Coroutine body that resets the view model to a copy of a given project. invokeSuspend clears the
 * source bitmap, preview and session id, publishes the copy to projectState, prepares an editor
 * session from homePattern, snapshots the project and resets the editor. When shouldCommit is set,
 * it also increments revisionCounter. create builds a fresh instance for each run, and invoke runs
 * it straight through and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class ResetProjectAction extends SuspendLambda implements SuspendFunction2 {
    public final PixelArtProject $project;
    public final boolean $shouldCommit;
    public final AppViewModel this$0;

    public ResetProjectAction(PixelArtProject r, AppViewModel model, boolean z, Continuation sk) {
        super(2, sk);
        this.$project = r;
        this.this$0 = model;
        this.$shouldCommit = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation sk) {
        AppViewModel viewModel = this.this$0;
        boolean shouldCommit = this.$shouldCommit;
        return new ResetProjectAction(this.$project, viewModel, shouldCommit, sk);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetProjectAction m = (ResetProjectAction) create((CoroutineHost) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        m.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before any state is touched.
        ResultKt.throwIfFailure(result);
        // refreshPalette and bumpBeadsRevision act on this copy, not on the captured project.
        PixelArtProject project = PixelArtProject.copy$default(this.$project,
                null,
                0,
                0,
                0,
                null,
                null,
                null,
                0,
                0L,
                0x3FFF);
        ((PixelArtProject) project).refreshPalette();

        AppViewModel viewModel = this.this$0;
        viewModel.sourceBitmap = null;
        viewModel.previewBitmap.setValue(null);
        viewModel.sessionId = null;

        ((PixelArtProject) project).bumpBeadsRevision();
        StateFlowImpl flow = viewModel.projectState;
        flow.updateState(null, project);
        viewModel.prepareEditorSession(project, ImportSource.homePattern, null);
        viewModel.snapshotProject();
        viewModel.resetEditorState();

        if (this.$shouldCommit) {
            // Compare-and-set retry loop: read the counter, try to store that value plus 1, and
            // retry if another writer changed it in between, so no concurrent increment is lost.
            // For example, reading 4 stores 5 unless the value has moved.
            while (true) {
                StateFlowImpl flow2 = viewModel.revisionCounter;
                Object expectedValue = flow2.getValue();
                Number num = (Number) expectedValue;
                int next = num.intValue() + 1;
                Integer newValue = Integer.valueOf(next);
                if (flow2.compareAndSet(expectedValue, newValue)) {
                    break;
                }
            }
        }

        return Unit.INSTANCE;
    }
}
