/*
 * Animation interpolator whose output starts at 0 and settles toward 1 through a cosine wave whose
 * amplitude shrinks exponentially.
 */
package com.welnozo.keep.obfuscated;

import android.view.animation.Interpolator;

public final class DampedCosineInterpolator implements Interpolator {
    public final double decay;
    public final double frequency;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        // This computes 1 - e^(-t/decay) * cos(frequency * t). At t = 0 that is 1 - 1 * 1 = 0. A
        // larger decay makes the swings fade more slowly.
        return (float) (1 + ((-Math.pow(Math.E, (-input) / this.decay)) * Math.cos(this.frequency * input)));
    }
}
