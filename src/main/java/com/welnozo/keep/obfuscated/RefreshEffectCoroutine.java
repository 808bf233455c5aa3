/*
 * Suspend block that either clears resultState or starts a project refresh, and finishes without
 * suspending. create builds a fresh instance with the same captured values for each continuation,
 * and invoke runs invokeSuspend on that fresh instance.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

public final class RefreshEffectCoroutine extends J20 implements SuspendFunction2 {
    public final boolean reset;
    public final boolean active;
    public final MutableState resultState;
    public final CoroutineHost scope;
    public final PixelArtProject viewModel;
    public final MutableState userInfoState;

    public RefreshEffectCoroutine(boolean reset, boolean active, MutableState resultState, CoroutineHost scope, PixelArtProject viewModel, MutableState userInfo, Sk continuation) {
        super(2, continuation);
        this.reset = reset;
        this.active = active;
        this.resultState = resultState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.userInfoState = userInfo;
    }

    @Override
    public final Sk create(Object obj, Sk continuation) {
        return new RefreshEffectCoroutine(this.reset, this.active, this.resultState, this.scope, this.viewModel, this.userInfoState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshEffectCoroutine) create((CoroutineHost) obj, (Sk) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bl suspended = Bl.COROUTINE_SUSPENDED;
        t80.l(obj);
        // reset takes priority: it stores false in resultState and skips the refresh.
        // launchProjectRefresh runs only when reset and active are both false. With reset false
        // and active true, nothing happens.
        if (this.reset) {
            this.resultState.setValue(Boolean.FALSE);
        } else if (!this.active) {
            CollaborationFlowScreenKt.launchProjectRefresh(this.scope, this.viewModel, this.userInfoState);
        }
        return UnitValue.INSTANCE;
    }
}
