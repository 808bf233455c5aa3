/*
 * Coroutine body that reads the page index, a FillDirection and a count from Compose states. It
 * returns the region GeneralUtils.findRegion computes for the captured PixelArtProject. create
 * builds a fresh instance holding the same four captured values for each continuation. invoke
 * chains create and invokeSuspend and returns findRegion's result, not a unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class PageCountCoroutine extends J20 implements SuspendFunction2 {
    public final PixelArtProject $this_calculatePageRegionVisible;
    public final MutableIntState $pageIndex;
    public final MutableState $itemsState;
    public final MutableIntState $countState;

    public PageCountCoroutine(PixelArtProject pixelArtProject, MutableIntState mutableIntState, MutableState mutableState, MutableIntState mutableIntState2, Sk continuation) {
        super(2, continuation);
        this.$this_calculatePageRegionVisible = pixelArtProject;
        this.$pageIndex = mutableIntState;
        this.$itemsState = mutableState;
        this.$countState = mutableIntState2;
    }

    @Override
    public final Sk create(Object value, Sk continuation) {
        PixelArtProject pixelArtProject = this.$this_calculatePageRegionVisible;
        MutableIntState mutableIntState = this.$pageIndex;
        MutableState mutableState = this.$itemsState;
        MutableIntState mutableIntState2 = this.$countState;
        return new PageCountCoroutine(pixelArtProject, mutableIntState, mutableState, mutableIntState2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageCountCoroutine) create((CoroutineScope2) scope, (Sk) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bl coroutineSingletons = Bl.COROUTINE_SUSPENDED;
        t80.l(result);
        int defaultCount = BeadGridComposables.defaultCount;
        // The states are read when the body runs, not when it was created, so the result reflects
        // their values at that moment.
        int intValue3 = this.$pageIndex.getIntValue();
        // The item state must hold a FillDirection; any other value fails the cast with
        // ClassCastException.
        FillDirection direction = (FillDirection) this.$itemsState.getValue();
        int intValue4 = this.$countState.getIntValue();
        // Arguments are passed in the order project, page index, direction, count.
        return GeneralUtils.findRegion(this.$this_calculatePageRegionVisible, intValue3, direction, intValue4);
    }
}
