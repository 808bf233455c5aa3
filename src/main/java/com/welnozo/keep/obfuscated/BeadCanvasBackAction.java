/*
 * Handles a back press on the bead canvas by deciding whether to leave at once or to ask first.
 * Outside dialogs and previews, it compares the open project's beadsRevision with the version
 * stored in the EditorSessionManager for the app context. A mismatch stores onBack in the view
 * model as the pending cancel action and raises the cancelRequested flag instead of running it.
 * Every other path, including a missing project or context, runs onBack directly and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BeadCanvasBackAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean inDialog;
    public final Function0 onBack;
    public final boolean inPreview;
    public final AppViewModel viewModel;

    public BeadCanvasBackAction(final boolean inDialog, final boolean inPreview, final Function0 onBack, final AppViewModel viewModel) {
        super(0);
        this.inDialog = inDialog;
        this.inPreview = inPreview;
        this.onBack = onBack;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke() {
        final Function0 onBack = this.onBack;
        // In a dialog or a preview the revision check is skipped and onBack runs immediately.
        if (!this.inDialog && !this.inPreview) {
            final AppViewModel viewModel = this.viewModel;
            final PixelArtProject pixelArtProject = (PixelArtProject)viewModel.getProjectState().getValue();
            if (pixelArtProject != null) {
                final Context appContext = viewModel.getAppContext();
                if (appContext != null) {
                    final EditorSessionManager forContext = EditorSessionManager.Companion.getInstance(appContext);
                    final long beadsRevision = pixelArtProject.beadsRevision;
                    // savedVersion takes priority, and projectVersion is read only when
                    // savedVersion is null. Example: savedVersion 5 with revision 7 leads to the
                    // prompt, while savedVersion null, projectVersion 7 and revision 7 goes
                    // straight back.
                    final Number savedVersion = forContext.getSavedVersion();
                    done: {
                        runBack: {
                            if (savedVersion == null) {
                                final Long projectVersion = forContext.getProjectVersion();
                                // With neither version known there is nothing to compare against,
                                // so the back action runs.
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
                            viewModel.setCancelAction(onBack);
                            final Boolean requested = Boolean.TRUE;
                            final MutableStateFlow cancelRequested = viewModel.getCancelRequested();
                            cancelRequested.getClass();
                            // compareAndSet only changes FALSE to TRUE; if a request is already
                            // raised the flag stays TRUE, though the cancel action above has still
                            // been replaced.
                            cancelRequested.compareAndSet(Boolean.FALSE, requested);
                            break done;
                        }
                        onBack.invoke();
                    }
                    return Unit.INSTANCE;
                }
            }
            onBack.invoke();
            return Unit.INSTANCE;
        }
        onBack.invoke();
        return Unit.INSTANCE;
    }
}
