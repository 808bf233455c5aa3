/*
 * Continuation for ReadyMadeMaterialsViewModel.loadOssCategories that keeps two view model
 * references and the resume result. On resume it stores the result, sets the sign bit of label,
 * and calls loadOssCategories again with false and itself.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

public final class ReadyMadeContinuation extends Continuation2 {
    public ReadyMadeMaterialsViewModel viewModel;
    public ReadyMadeMaterialsViewModel pendingViewModel;
    public Object resultValue;
    public int label;
    public final ReadyMadeMaterialsViewModel owner;

    public ReadyMadeContinuation(ReadyMadeMaterialsViewModel readyMadeMaterialsViewModel, Continuation2 continuation) {
        super(continuation);
        this.owner = readyMadeMaterialsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // The top bit marks a resumed call, so loadOssCategories restores its progress from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadOssCategories(false, this);
    }
}
