/*
 * Stores the resumption state for a suspended ReadyMadeMaterialsViewModel.loadCategoryKeys call.
 * On resume it records the incoming value, marks label, and re-enters loadCategoryKeys with a null
 * first argument and itself, so that method can continue from label and result.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

public final class ReadyMadeMaterialsContinuation extends Continuation2 {
    public Object result;
    public final ReadyMadeMaterialsViewModel viewModel;
    public int label;
    public ReadyMadeMaterialsViewModel savedViewModel;
    public String savedText;

    public ReadyMadeMaterialsContinuation(ReadyMadeMaterialsViewModel readyMadeMaterialsViewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = readyMadeMaterialsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadCategoryKeys(null, this);
    }
}
