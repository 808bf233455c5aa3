/*
 * Flow collector that receives (viewport, guest) integer pairs. It compares the remaining
 * distance, guest minus viewport, with thresholdDp scaled by the screen density. Within that limit
 * it calls triggerOnce on the shared AutoTriggerState with the three flags and onTrigger;
 * otherwise it sets the fired flag to false.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.unit.Density;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class ThresholdCollector implements ValueCollector {
    public final Function0 onTrigger;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final AutoTriggerState state;
    public final float thresholdDp;
    public final Density density;

    public ThresholdCollector(Density density, AutoTriggerState autoTriggerState, boolean z, boolean z2, boolean z3, ComposeNodeFactory composeNodeFactory, float f) {
        this.density = density;
        this.state = autoTriggerState;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        // If composeNodeFactory is not a Function0, this cast throws ClassCastException when the
        // collector is built.
        this.onTrigger = (Function0) composeNodeFactory;
        this.thresholdDp = f;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Pair bounds = (Pair) obj;
        int viewport = ((Number) bounds.getFirst()).intValue();
        int guest = ((Number) bounds.getSecond()).intValue();
        UnitValue unitValue = UnitValue.INSTANCE;
        // A second value of zero or less skips both branches and leaves the state unchanged.
        if (guest > 0) {
            // Trigger once the remaining distance is within the threshold, otherwise re-arm.
            if (guest - viewport <= this.thresholdDp * this.density.getDensity()) {
                this.state.triggerOnce(this.firstFlag, this.secondFlag, this.thirdFlag, this.onTrigger);
            } else {
                this.state.setFired(false);
            }
        }
        return unitValue;
    }
}
