/*
 * Routes a single-argument callback to one of six actions, chosen by callbackId: uploading a
 * collaboration preview, renaming the local collaborator, or changing the import preview's scale,
 * mode or compare position. The receiver is cast to CollaborationSessionManager for ids 0 and 1
 * and to ImportPreviewViewModel for the rest. Each id must therefore be built with the matching
 * receiver and argument type, or the cast fails at call time. Every branch returns Unit.INSTANCE.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.welnozo.keep.bead.collaboration.CollaborationSessionManager;

import java.util.Arrays;

public final class CollaborationFunctionRef extends FunctionLambdaNoArg implements ActionSheet {
    /**
     * Selects the branch in invoke; ids 0 to 4 have their own cases, and any other value takes the
     * compare-position branch.
     */
    public final /* synthetic */ int callbackId;

    /**
     * Passes the first six arguments to the function-reference base and keeps only the last one as
     * callbackId.
     */
    public CollaborationFunctionRef(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.callbackId = i3;
    }

    @Override // com.welnozo.keep.obfuscated.ActionSheet
    public final Object invoke(Object obj) {
        switch (this.callbackId) {
            case 0:
                ((CollaborationSessionManager) this.receiver).uploadPreview((Bitmap) obj);
                return Unit.INSTANCE;
            case 1:
                String nickname = (String) obj;
                Intrinsics.checkNotNullParameter(nickname, "p0");
                CollaborationSessionManager collaborationSessionManager = (CollaborationSessionManager) this.receiver;
                // The local nickname state is updated first, and then NicknameSyncBlock is
                // launched in the view model's scope with the same name.
                StateHolder localNickname = collaborationSessionManager.nickname;
                localNickname.updateState(null, nickname);
                CoroutineHelper.launch(ViewModelKt.getViewModelScope(collaborationSessionManager), null, 0, new NicknameSyncBlock(collaborationSessionManager, nickname, null), 3);
                return Unit.INSTANCE;
            case 2:
                ((ImportPreviewViewModel) this.receiver).setScale(((Number) obj).doubleValue());
                return Unit.INSTANCE;
            // Applies the same scale update as case 2, then schedules a fresh preview.
            case 3:
                ImportPreviewViewModel importPreviewViewModel = (ImportPreviewViewModel) this.receiver;
                importPreviewViewModel.setScale(((Number) obj).doubleValue());
                ImportPreviewViewModel.schedulePreview$default(importPreviewViewModel, true, 0, false, 6);
                return Unit.INSTANCE;
            case 4:
                BeadImageImportMode beadImageImportMode = (BeadImageImportMode) obj;
                Intrinsics.checkNotNullParameter(beadImageImportMode, "p0");
                ImportPreviewViewModel importPreviewViewModel2 = (ImportPreviewViewModel) this.receiver;
                StateHolder statePatternType = importPreviewViewModel2.patternType;
                // Nothing happens when the chosen mode is already current or while firstPreview is
                // still true.
                if (statePatternType.getValue() != beadImageImportMode && !(Boolean) importPreviewViewModel2.firstPreview.getValue()) {
                    // The current result is cached and the running preview is cancelled before the
                    // new mode is stored.
                    importPreviewViewModel2.cacheCurrentResult();
                    importPreviewViewModel2.cancelPreview();
                    statePatternType.updateState(null, beadImageImportMode);
                    if (beadImageImportMode == BeadImageImportMode.BEAD_PATTERN) {
                        importPreviewViewModel2.recalculateView();
                    }
                    // On a cache hit, the stored bitmap state, size and frame are restored with
                    // compare 0.5. On a miss, the preview is cleared, its size is reset to 0 by 0,
                    // compare is set to 0.88 and a new preview is scheduled. Both paths clear
                    // userAdjusted.
                    PreviewCacheEntry previewCacheEntry = (PreviewCacheEntry) importPreviewViewModel2.previewCache.get(beadImageImportMode);
                    StateHolder stateThreshold = importPreviewViewModel2.threshold;
                    StateHolder statePreviewWidth = importPreviewViewModel2.previewWidth;
                    StateHolder statePreviewHeight = importPreviewViewModel2.previewHeight;
                    StateHolder statePreviewState = importPreviewViewModel2.previewBitmapState;
                    StateHolder stateCompareFrame = importPreviewViewModel2.previewFrame;
                    if (previewCacheEntry != null) {
                        statePreviewState.setValue(previewCacheEntry.bitmapState);
                        Integer numValueOf = previewCacheEntry.width;
                        statePreviewWidth.updateState(null, numValueOf);
                        Integer numValueOf2 = previewCacheEntry.height;
                        statePreviewHeight.updateState(null, numValueOf2);
                        stateCompareFrame.setValue(previewCacheEntry.frame);
                        Float f = 0.5f;
                        stateThreshold.updateState(null, f);
                        importPreviewViewModel2.userAdjusted = false;
                        String strConcat = "selectMode cached mode=" + beadImageImportMode + " -> compare=0.5";
                        Intrinsics.checkNotNullParameter(strConcat, "message");
                        Log.i("ImportPreview", "[Compare] ".concat(strConcat));
                        // Retries compare-and-set until the increment lands, so a concurrent
                        // change between the read and the write is not lost. For example, after
                        // reading 7 it stores 8 only if the value is still 7.
                        while (true) {
                            StateHolder counter = importPreviewViewModel2.updateCounter;
                            Object value = counter.getValue();
                            if (counter.compareAndSet(value, ((Number) value).longValue() + 1L)) {
                                break;
                            }
                        }
                    } else {
                        statePreviewState.setValue(null);
                        Integer numValueOf3 = 0;
                        statePreviewWidth.updateState(null, numValueOf3);
                        Integer numValueOf4 = 0;
                        statePreviewHeight.updateState(null, numValueOf4);
                        Float f2 = 0.88f;
                        stateThreshold.updateState(null, f2);
                        importPreviewViewModel2.userAdjusted = false;
                        String strConcat2 = "selectMode fresh mode=" + beadImageImportMode + " -> compare=0.88";
                        Intrinsics.checkNotNullParameter(strConcat2, "message");
                        Log.i("ImportPreview", "[Compare] ".concat(strConcat2));
                        // Only bead-pattern mode drops the compare frame on a cache miss; other
                        // modes keep the previous frame.
                        if (beadImageImportMode == BeadImageImportMode.BEAD_PATTERN) {
                            stateCompareFrame.setValue(null);
                        }
                        ImportPreviewViewModel.schedulePreview$default(importPreviewViewModel2, true, 0, false, 6);
                    }
                }
                return Unit.INSTANCE;
            // Compare-position setter: the value is clamped to 0..1, so 1.4 becomes 1.0 and -0.2
            // becomes 0.0. It is then marked as user-adjusted and logged with three decimals, such
            // as 0.880 -> 1.000.
            default:
                Object[] objArr = new Object[1];
                float fFloatValue = ((Number) obj).floatValue();
                Object[] objArr2 = new Object[1];
                ImportPreviewViewModel importPreviewViewModel3 = (ImportPreviewViewModel) this.receiver;
                float clamped = RangeUtils.coerceIn(fFloatValue, 0.0F, 1.0F);
                StateHolder stateCompare = importPreviewViewModel3.threshold;
                // Read before the update, so the log line shows the old value next to the new one.
                float previous = ((Number) stateCompare.getValue()).floatValue();
                importPreviewViewModel3.userAdjusted = true;
                stateCompare.updateState(null, clamped);
                objArr2[0] = previous;
                String strPrevious = String.format("%.3f", Arrays.copyOf(objArr2, 1));
                objArr[0] = clamped;
                String strConcat3 = StringConcat.concat("setComparePosition ", strPrevious, " -> ", String.format("%.3f", Arrays.copyOf(objArr, 1)), " userAdjusted=true");
                Intrinsics.checkNotNullParameter(strConcat3, "message");
                Log.i("ImportPreview", "[Compare] ".concat(strConcat3));
                return Unit.INSTANCE;
        }
    }
}
