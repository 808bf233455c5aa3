/*
 * Marquee spacing that passes its stored value, the density and both widths to one of two
 * delegates chosen by variant.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.BasicMarqueeKt;
import androidx.compose.foundation.MarqueeSpacing;
import androidx.compose.ui.unit.Density;

public final class MarqueeSpacingImpl implements MarqueeSpacing {
    public final int variant;
    public final float value;

    @Override
    public final int calculateSpacing(Density density, int contentWidth, int containerWidth) {
        int kind = this.variant;
        float amount = this.value;
        // Variant 0 calls BasicMarqueeKt.a, and every other variant calls
        // MarqueeSpacing.Companion.a.
        switch (kind) {
            case 0:
                return BasicMarqueeKt.a(amount, density, contentWidth, containerWidth);
            default:
                return MarqueeSpacing.Companion.a(amount, density, contentWidth, containerWidth);
        }
    }

    /**
     * Arguments come value first and variant second, the reverse of the field order.
     */
    public MarqueeSpacingImpl(float value, int variant) {
        this.variant = variant;
        this.value = value;
    }
}
