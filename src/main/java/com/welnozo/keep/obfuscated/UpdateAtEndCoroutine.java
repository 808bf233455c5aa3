/*
 * Suspend lambda that decides whether a scroll container sits at its end and writes the answer to
 * a Boolean MutableState. It converts the dp threshold to pixels with the density, compares the
 * distance still left to scroll against it, and finishes in one pass without suspending, returning
 * Unit. When disabled it forces the state to false.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateAtEndCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final Density $density;
    public final MutableState $filterAtEnd$delegate;
    public final ScrollState $scrollState;
    public final float $thresholdDp;

    public UpdateAtEndCoroutine(boolean bl, Density density, ScrollState scrollState, float f, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$enabled = bl;
        this.$density = density;
        this.$scrollState = scrollState;
        this.$thresholdDp = f;
        this.$filterAtEnd$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateAtEndCoroutine(this.$enabled, this.$density, this.$scrollState, this.$thresholdDp, this.$filterAtEnd$delegate, continuation);
    }

    /**
     * Builds a fresh instance bound to the given continuation and runs it at once; the scope
     * argument is cast but otherwise unused.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateAtEndCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any work is done.
        ResultKt.throwOnFailure(obj);
        if (this.$enabled) {
            // E.g. density 2.5 and a 16dp threshold give 40px; with maxValue 1000 and value 970
            // the remaining 30 is within 40, so the state becomes true.
            float px = this.$density.getDensity() * this.$thresholdDp;
            // A maxValue of 0, meaning the content cannot scroll, always yields false even though
            // the remaining distance is 0.
            int maxValue = this.$scrollState.getMaxValue();
            // at end when the remaining scroll distance is within the threshold
            ((MutableState) this.$filterAtEnd$delegate).setValue(Boolean.valueOf(maxValue > 0 && maxValue - this.$scrollState.getValue() <= px));
        } else {
            ((MutableState) this.$filterAtEnd$delegate).setValue(Boolean.FALSE);
        }
        return UnitValue.INSTANCE;
    }
}
