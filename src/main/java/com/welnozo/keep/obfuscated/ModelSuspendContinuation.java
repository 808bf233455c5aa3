/*
 * Suspended-call state for AppViewModel.importProjectData, with slots for the last result, a
 * label, a view model, two strings and a map. Resuming stores the outcome and re-enters
 * importProjectData with null arguments, passing itself as the continuation.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

import java.util.Map;

public final class ModelSuspendContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final AppViewModel owner;
    public AppViewModel viewModel;
    public String firstArg;
    public String secondArg;
    public Map extras;
    public ModelSuspendContinuation(AppViewModel modelreference, Continuation2 completion) {
        super(completion);
        this.owner = modelreference;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // marks the continuation as resumed for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.importProjectData(null, null, null, this);
    }
}
