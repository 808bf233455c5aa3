/*
 * Resumes ImportPreviewViewModel.computeSnapshot with this object as its continuation, keeping the
 * viewModel to call back into and a result slot for the resumed value.
 */
package com.welnozo.keep.obfuscated;

public final class CoroutineStateMachine extends ContinuationIntercepted {
    public double savedValue;
    public int savedIndex;
    public int savedCount;
    public ImportPreviewViewModel savedViewModel;
    public boolean savedFlag;
    public boolean savedOtherFlag;
    public Object result;
    public int label;
    public final ImportPreviewViewModel viewModel;

    public CoroutineStateMachine(ImportPreviewViewModel importPreviewViewModel, ContinuationIntercepted continuationIntercepted) {
        super(continuationIntercepted);
        this.viewModel = importPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the high bit, so the lower bits of label keep their earlier value when
        // computeSnapshot is re-entered.
        this.label |= Integer.MIN_VALUE;
        return ImportPreviewViewModel.computeSnapshot(this.viewModel, 0, false, false, this);
    }
}
