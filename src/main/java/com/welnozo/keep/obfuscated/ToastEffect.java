/*
 * A coroutine body that, while its enabled state is true, opens the editor when the view model's
 * revision counter differs from the last revision it acted on. It records that revision in the
 * view model's maxRevisionSeen, so later runs with the same counter do nothing. create rebuilds
 * the lambda with the same view model, context and state, and invoke runs create then
 * invokeSuspend; nothing suspends.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.welnozo.keep.bead.viewmodel.AppViewModel;

public final class ToastEffect extends CoroutineLambda implements TwoArgFunction {
    public final Context $context;
    public final MutableState $enabled$delegate;
    public final AppViewModel $viewModel;

    public ToastEffect(AppViewModel appViewModel, Context context, MutableState mutableState,
            ContinuationRef continuation) {
        super(2, continuation);
        this.$viewModel = appViewModel;
        this.$context = context;
        this.$enabled$delegate = mutableState;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new ToastEffect(this.$viewModel, this.$context, this.$enabled$delegate,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToastEffect) create((CoroutineHost) obj, (ContinuationRef) obj2)).invokeSuspend(
                UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSignal coroutineSignal = CoroutineSignal.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        boolean zBooleanValue = ((Boolean) this.$enabled$delegate.getValue()).booleanValue();
        UnitValue unitValue = UnitValue.INSTANCE;
        if (!zBooleanValue) {
            return unitValue;
        }
        AppViewModel appViewModel = this.$viewModel;
        int iIntValue = ((Number) appViewModel.revisionCounter.getValue()).intValue();
        // Open the editor once per new revision, only while a project is loaded and idle
        if (iIntValue > 0 && iIntValue != appViewModel.maxRevisionSeen && appViewModel.projectState.getValue() != null && !((Boolean) appViewModel.loading.getValue()).booleanValue() && !((Boolean) appViewModel.converting.getValue()).booleanValue()) {
            // The mark is set before openEditor, so a throw from openEditor still leaves this
            // revision handled. For example, with counter 3 and seen 2 the editor opens and seen
            // becomes 3; a counter of 0 never opens it.
            appViewModel.maxRevisionSeen = iIntValue;
            ArtworkMediaHelper.openEditor(this.$context, null, false, false, 14);
        }
        return unitValue;
    }
}
