package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

/**
 * Back handler for the bead canvas. It runs onBack at once unless the project's bead revision
 * differs from the stored version. In that case onBack is parked on the view model and a cancel
 * request is raised instead.
 */
public final class BeadCanvasBackAction extends FunctionReferenceBase implements ComposeNodeFactory {
    public final boolean inDialog;
    public final FunctionReferenceBase onBack;
    public final boolean inPreview;
    public final AppViewModel viewModel;

    public BeadCanvasBackAction(final boolean inDialog, final boolean inPreview, final ComposeNodeFactory onBack, final AppViewModel viewModel) {
        super(0, AppUtils.class, "handleBack", "BeadCanvasScreen$handleBack(ZZLkotlin/jvm/functions/Function0;Lcom/welnozo/keep/bead/viewmodel/AppViewModel;)V", 0);
        this.inDialog = inDialog;
        this.inPreview = inPreview;
        this.onBack = (FunctionReferenceBase)onBack;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        final FunctionReferenceBase onBack = this.onBack;
        // In a dialog or in preview there is no unsaved-change check, so back always runs
        // immediately.
        if (!this.inDialog && !this.inPreview) {
            final AppViewModel viewModel = this.viewModel;
            final PixelArtProject pixelArtProject = (PixelArtProject)viewModel.projectState.getValue();
            if (pixelArtProject != null) {
                final Context appContext = viewModel.appContext;
                if (appContext != null) {
                    final EditorSessionManager forContext = EditorSessionManager.sizedCache.forContext(appContext);
                    final long beadsRevision = pixelArtProject.beadsRevision;
                    final Number savedVersion = forContext.savedVersion;
                    done: {
                        runBack: {
                            // savedVersion wins. projectVersion is read only when no saved version
                            // exists, and if neither exists there is nothing to compare, so back
                            // runs.
                            if (savedVersion == null) {
                                final Long projectVersion = forContext.projectVersion;
                                if (projectVersion == null) {
                                    break runBack;
                                }
                                if (beadsRevision == projectVersion) {
                                    break runBack;
                                }
                            }
                            else if (beadsRevision == savedVersion.longValue()) {
                                break runBack;
                            }
                            // Revision differs from the stored one: keep the back action pending and raise the flag
                            viewModel.cancelAction = onBack;
                            final Boolean requested = Boolean.TRUE;
                            final MutableState2 cancelRequested = viewModel.cancelRequested;
                            cancelRequested.getClass();
                            // When the prompt is raised, onBack is not run here; it is only stored
                            // in cancelAction.
                            cancelRequested.compareAndSet(null, requested);
                            break done;
                        }
                        ((ComposeNodeFactory)onBack).invoke();
                    }
                    return UnitValue.INSTANCE;
                }
            }
            ((ComposeNodeFactory)onBack).invoke();
            return UnitValue.INSTANCE;
        }
        ((ComposeNodeFactory)onBack).invoke();
        return UnitValue.INSTANCE;
    }
}
