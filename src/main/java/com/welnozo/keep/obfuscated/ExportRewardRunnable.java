/*
 * Runnable that settles an export step from a reward outcome, working only through the
 * MutableState holders it was given. It first clears the export-running flag, then takes one of
 * three paths. With a granted reward, it records the reward and saves the artwork to the album.
 * Without a reward and without an activity, it opens the gallery preview; otherwise it sets
 * running again and preloads a full-screen ad with an ImportPreviewLambda as its callback.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

public final class ExportRewardRunnable implements Runnable {
	
	public final ArtworkSaveCallback exportRequest;
	public final Context context;
	/**
	 * May be null; a null activity sends a non-rewarded run to the gallery preview instead of the
	 * ad.
	 */
	public final androidx.fragment.app.FragmentActivity activity;
	/**
	 * Chooses the branch in run: true saves to the album, while false leads to the preview or ad
	 * path.
	 */
	public final boolean rewardGranted;
	public final MutableState pendingExportCallback$delegate;
	public final MutableState exportRunning$delegate;
	public final MutableState hasCompletedExportRewardOnPage$delegate;
	public final MutableState errorMessage$delegate;
	public final MutableState showingSaveError$delegate;
	public final CoroutineHost scope;
	public final MutableState project$delegate;
	public final MutableState isSavingToAlbum$delegate;
	public final MutableState saveSuccessMessage$delegate;
	public final MutableState showingSaveSuccess$delegate;
	public final BoxScopeInstance boxScope;
	public final MutableState pendingExportAdKind$delegate;
	public final MutableState showGalleryPreview$delegate;
	
	/**
	 * Parameter order differs from field order, and most parameters share the MutableState type. A
	 * caller that swaps two of them still compiles but writes the wrong state.
	 */
	public ExportRewardRunnable(boolean rewardGranted, ArtworkSaveCallback exportRequest, MutableState exportRunning$delegate, MutableState hasCompletedExportRewardOnPage$delegate, Context context, androidx.fragment.app.FragmentActivity activity, MutableState errorMessage$delegate, MutableState showingSaveError$delegate, CoroutineHost scope, MutableState project$delegate, MutableState isSavingToAlbum$delegate, MutableState saveSuccessMessage$delegate, MutableState showingSaveSuccess$delegate, BoxScopeInstance boxScope, MutableState showGalleryPreview$delegate, MutableState pendingExportAdKind$delegate, MutableState pendingExportCallback$delegate) {
		
		this.rewardGranted = rewardGranted;
		this.exportRequest = exportRequest;
		this.exportRunning$delegate = exportRunning$delegate;
		this.hasCompletedExportRewardOnPage$delegate = hasCompletedExportRewardOnPage$delegate;
		this.context = context;
		this.activity = activity;
		this.errorMessage$delegate = errorMessage$delegate;
		this.showingSaveError$delegate = showingSaveError$delegate;
		this.scope = scope;
		this.project$delegate = project$delegate;
		this.isSavingToAlbum$delegate = isSavingToAlbum$delegate;
		this.saveSuccessMessage$delegate = saveSuccessMessage$delegate;
		this.showingSaveSuccess$delegate = showingSaveSuccess$delegate;
		this.boxScope = boxScope;
		this.showGalleryPreview$delegate = showGalleryPreview$delegate;
		this.pendingExportAdKind$delegate = pendingExportAdKind$delegate;
		this.pendingExportCallback$delegate = pendingExportCallback$delegate;
	}
	
	@Override
	public final void run() {
		ArtworkSaveCallback exportRequest = this.exportRequest;
		MutableState exportRunning$delegate = this.exportRunning$delegate;
		MutableState hasCompletedExportRewardOnPage$delegate = this.hasCompletedExportRewardOnPage$delegate;
		// The captured values are checked before any state is written, so a null fails without
		// changing the UI. exportRequest, exportRunning, activity and the pending-callback holder
		// are not checked.
		Intrinsics.checkNotNullParameter(hasCompletedExportRewardOnPage$delegate, "$hasCompletedExportRewardOnPage$delegate");
		Context context = this.context;
		Intrinsics.checkNotNullParameter(context, "$context");
		MutableState errorMessage$delegate = this.errorMessage$delegate;
		Intrinsics.checkNotNullParameter(errorMessage$delegate, "$errorMessage$delegate");
		MutableState showingSaveError$delegate = this.showingSaveError$delegate;
		Intrinsics.checkNotNullParameter(showingSaveError$delegate, "$showingSaveError$delegate");
		CoroutineHost scope = this.scope;
		Intrinsics.checkNotNullParameter(scope, "$scope");
		MutableState project$delegate = this.project$delegate;
		Intrinsics.checkNotNullParameter(project$delegate, "$project$delegate");
		MutableState isSavingToAlbum$delegate = this.isSavingToAlbum$delegate;
		Intrinsics.checkNotNullParameter(isSavingToAlbum$delegate, "$isSavingToAlbum$delegate");
		MutableState saveSuccessMessage$delegate = this.saveSuccessMessage$delegate;
		Intrinsics.checkNotNullParameter(saveSuccessMessage$delegate, "$saveSuccessMessage$delegate");
		MutableState showingSaveSuccess$delegate = this.showingSaveSuccess$delegate;
		Intrinsics.checkNotNullParameter(showingSaveSuccess$delegate, "$showingSaveSuccess$delegate");
		BoxScopeInstance boxScope = this.boxScope;
		Intrinsics.checkNotNullParameter(boxScope, "$this_Box");
		MutableState showGalleryPreview$delegate = this.showGalleryPreview$delegate;
		Intrinsics.checkNotNullParameter(showGalleryPreview$delegate, "$showGalleryPreview$delegate");
		MutableState pendingExportAdKind$delegate = this.pendingExportAdKind$delegate;
		Intrinsics.checkNotNullParameter(pendingExportAdKind$delegate, "$pendingExportAdKind$delegate");
		MutableState pendingExportCallback$delegate = this.pendingExportCallback$delegate;
		// Running is cleared on every path, and only the ad path sets it back to true.
		exportRunning$delegate.setValue(Boolean.FALSE);
		boolean rewardGranted = this.rewardGranted;
		androidx.fragment.app.FragmentActivity activity = this.activity;
		if (rewardGranted) {
			// The reward is recorded before the save starts. The save receives the error, saving
			// and success holders along with the export request.
			hasCompletedExportRewardOnPage$delegate.setValue(Boolean.TRUE);
			ArtworkDetailScreenKt.saveArtworkToAlbum(context, activity, errorMessage$delegate, showingSaveError$delegate, scope, project$delegate, isSavingToAlbum$delegate, saveSuccessMessage$delegate, showingSaveSuccess$delegate, exportRequest);
			return;
		}
		// Preloading the ad needs an activity, so without one the run falls back to the gallery
		// preview.
		if (activity == null) {
			ArtworkDetailScreenKt.setShowGalleryPreview(showGalleryPreview$delegate, true);
			return;
		}
		exportRunning$delegate.setValue(Boolean.TRUE);
		// The callback receives the activity, the running flag, the pending ad-kind and callback
		// holders, and the preview holder.
		AdDisplayGate.preloadFullScreenAd(activity, new ImportPreviewLambda(activity, exportRunning$delegate, pendingExportAdKind$delegate, pendingExportCallback$delegate, showGalleryPreview$delegate, 0));
	}
	
}
