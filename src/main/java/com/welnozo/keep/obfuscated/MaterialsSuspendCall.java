/*
 * Suspension state for ReadyMadeMaterialsViewModel.loadBeadPack. name and result are kept across a
 * suspension, and resuming calls loadBeadPack again with null and this object.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel;

public final class MaterialsSuspendCall extends Continuation2 {
    public String name;
    public Object result;
    public int label;

    public final ReadyMadeMaterialsViewModel viewModel;

    public MaterialsSuspendCall(ReadyMadeMaterialsViewModel viewModel, Continuation2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks the re-entry as a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadBeadPack(null, this);
    }
}
