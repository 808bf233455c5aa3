/*
 * Suspend lambda that copies a held AppState into a Compose MutableState. invoke builds a fresh
 * instance bound to the given continuation via create, then runs its invokeSuspend straight away.
 * Each call therefore works on its own copy carrying the same source and target.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;

public final class StateValueSetter extends SuspendLambda implements SuspendFunction2 {
    public final AppState source;
    public final MutableState target;

    public StateValueSetter(AppState appState, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.source = appState;
        this.target = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateValueSetter(this.source, this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StateValueSetter) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        obj = this.source;
        // A null source leaves the target's current value untouched.
        if (obj != null) {
            target.setValue(obj);
        }
        return UnitValue.INSTANCE;
    }
}
