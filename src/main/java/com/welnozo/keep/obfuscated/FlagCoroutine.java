/*
 * Suspend lambda that captures two booleans and, when run, only checks the incoming result for
 * failure and completes with UnitValue.INSTANCE. Its body never reads either flag. The coroutine
 * machinery calls create to get a copy bound to a continuation, then calls invokeSuspend on that
 * copy.
 */
package com.welnozo.keep.obfuscated;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final boolean visible;

    public FlagCoroutine(boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.visible = z2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlagCoroutine(this.enabled, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create, so every run has its own
        // continuation, and starts the body with UnitValue as the initial result.
        return ((FlagCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failed Result; otherwise the body returns without
        // suspending.
        ResultKt.throwOnFailure(obj);
        return UnitValue.INSTANCE;
    }
}
