package com.welnozo.keep.obfuscated;

public final class FlagCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final boolean enabled;
    public final boolean visible;

    public FlagCoroutine(boolean z, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.enabled = z;
        this.visible = z2;
    }

    /**
     * A fresh instance carries both flags, so every invocation runs with its own continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlagCoroutine(this.enabled, this.visible, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagCoroutine) create((CoroutineHost) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Utf8CodecUtils.throwIfFailure(obj);
        return UnitValue.INSTANCE;
    }
}
