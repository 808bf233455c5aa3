/*
 * Reads values from one ScrollState each time it is invoked, picked by kind: kind 0 gives the
 * maximum, kind 1 pairs the current value with the maximum, and any other kind gives the current
 * value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.ScrollState;

public final class ScrollStateSource extends ComposeLambda implements ComposeNodeFactory {
    // Selects which value invoke() returns.
    public final int kind;
    public final ScrollState $scrollState;

    public ScrollStateSource(ScrollState scrollState, int kind) {
        super(0);
        this.kind = kind;
        this.$scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.$scrollState.getMaxValue();
            case 1:
                {
                    ScrollState scrollState = this.$scrollState;
                    // Both values are read in one call, e.g. scrolled to 120 of a maximum 400
                    // gives ColorPair(120, 400).
                    Integer value = scrollState.getValue();
                    Integer maxValue = scrollState.getMaxValue();
                    return new ColorPair(value, maxValue);
                }
            default:
                return this.$scrollState.getValue();
        }
    }
}
