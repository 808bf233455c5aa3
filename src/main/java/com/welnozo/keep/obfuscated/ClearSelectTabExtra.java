/*
 * Suspending two-argument task that, given a non-null AppState, resets the activity's pending tab
 * selection. create makes a fresh copy bound to a new continuation. invoke builds that copy and
 * runs its body at once. The body sets selectTabRequest to null and strips the "extra_select_tab"
 * extra from the current intent, so a later read of that intent no longer carries the tab choice.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.keep.MainActivity;

public final class ClearSelectTabExtra extends SuspendLambda implements SuspendFunction2 {
    public final MainActivity activity;
    public final AppState viewModel;

    public ClearSelectTabExtra(AppState appState, MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = appState;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearSelectTabExtra(this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ClearSelectTabExtra) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        // When viewModel is null, nothing is cleared and the task just returns Unit.
        if (this.viewModel != null) {
            int stability = MainActivity.stability;
            MainActivity mainActivity = this.activity;
            mainActivity.selectTabRequest.setValue(null);
            mainActivity.getIntent().removeExtra("extra_select_tab");
        }
        return UnitValue.INSTANCE;
    }
}
