/*
 * Coroutine body that clears the owner view model's dirty flag by writing false to its state, then
 * completes without suspending. invoke creates a fresh instance bound to the continuation, runs it
 * and returns the unit value.
 */
package com.welnozo.keep.obfuscated;

public final class ResetFlagCoroutine extends SuspendBlock implements SuspendFunction2 {
    public final ImportPreviewViewModel owner;

    public ResetFlagCoroutine(ImportPreviewViewModel owner, SuspendContinuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown before the state is touched.
        Utf8CodecUtils.throwIfFailure(result);
        MutableState2 state = this.owner.dirty;
        Boolean value = Boolean.FALSE;
        // null is passed as the first updateState argument, together with the new value false.
        state.updateState(null, value);
        return UnitValue.INSTANCE;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new ResetFlagCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetFlagCoroutine coroutine = (ResetFlagCoroutine) create((CoroutineScope2) scope, (SuspendContinuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        // The body's return value is discarded, and the shared unit is returned in its place.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
