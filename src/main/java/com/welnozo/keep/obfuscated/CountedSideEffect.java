/*
 * Suspend block that passes the stored artwork, together with the current artwork index, canvas
 * mode and region count, to GeneralUtils.findRegion and returns that result. invoke uses create to
 * build a fresh copy bound to the given continuation and runs it with Unit. The block has no
 * suspension point of its own.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class CountedSideEffect extends SuspendLambda implements Function2 {
    public final Artwork $artwork;
    public final MutableIntState $artworkIndex$delegate;
    public final MutableState $canvasMode$delegate;
    public final MutableIntState $regionCount$delegate;

    public CountedSideEffect(Artwork artwork, MutableIntState mutableIntState, MutableState mutableState, MutableIntState mutableIntState2, Continuation continuation) {
        super(2, continuation);
        this.$artwork = artwork;
        this.$artworkIndex$delegate = mutableIntState;
        this.$canvasMode$delegate = mutableState;
        this.$regionCount$delegate = mutableIntState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountedSideEffect(this.$artwork, this.$artworkIndex$delegate, this.$canvasMode$delegate, this.$regionCount$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountedSideEffect) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        // Reading $r8$clinit keeps BeadCanvasUi's static initialization in place.
        int unused = BeadCanvasUi.$r8$clinit;
        // The three states are read when the block runs, not when it was built, so findRegion gets
        // their latest values.
        int intValue = this.$artworkIndex$delegate.getIntValue();
        return GeneralUtils.findRegion(this.$artwork, intValue, (CanvasMode) this.$canvasMode$delegate.getValue(), this.$regionCount$delegate.getIntValue());
    }
}
