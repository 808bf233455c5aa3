/*
 * A coroutine body that copies the controller's current index into the active-index int state once
 * per run, never suspending. create rebuilds it with the same two states, and invoke runs create
 * then invokeSuspend. The read and the write both happen inside invokeSuspend, so the value copied
 * is whatever the controller state holds at that moment.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.State;

public final class SearchIndexSyncEffect extends CoroutineLambda implements TwoArgFunction {
    public final MutableIntState $activeIndex$delegate;
    public final State $controllerIndex;

    public SearchIndexSyncEffect(State state, MutableIntState mutableIntState, ContinuationRef continuation) {
        super(2, continuation);
        this.$controllerIndex = state;
        this.$activeIndex$delegate = mutableIntState;
    }

    @Override
    public final ContinuationRef create(Object obj, ContinuationRef continuation) {
        return new SearchIndexSyncEffect(this.$controllerIndex, this.$activeIndex$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchIndexSyncEffect) create((CoroutineHost) obj, (ContinuationRef) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Utf8CodecUtils.throwIfFailure(obj);
        // The controller value may be any Number; intValue truncates a fractional one, so 2.7
        // becomes 2.
        int intValue = ((Number) this.$controllerIndex.getValue()).intValue();
        this.$activeIndex$delegate.setIntValue(intValue);
        return UnitValue.INSTANCE;
    }
}
