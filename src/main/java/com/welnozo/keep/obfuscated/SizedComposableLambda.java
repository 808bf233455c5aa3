/*
 * A two-argument composable callback that redraws one of three small drawings, using the two
 * captured sizes, the color and the captured change flags. variant selects the drawing. The
 * four-argument constructor always selects the spark drawing.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SizedComposableLambda extends LambdaBase implements SuspendFunction2 {
    public final float first;
    public final float second;
    public final long color;
    public final int variant;
    public final int changed;

    public SizedComposableLambda(float first, float second, long color, int changed, int variant) {
        super(2);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Variant 0 draws fusionPixel, variant 1 draws InspirationSpark, and any other value draws
        // PixelCell. In each case the flags are passed before the color.
        switch (this.variant) {
            case 0:
                // The lowest bit is set in the captured flags before updateChangedFlags normalizes
                // them for the redraw.
                int pixelFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EmojiLabComponentsKt.fusionPixel(this.first, this.second, pixelFlags, this.color, composer);
                return W50.a;
            case 1:
                int sparkFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                float firstValue = this.first;
                float secondValue = this.second;
                long colorValue = this.color;
                HomeTabIconsKt.InspirationSpark(firstValue, secondValue, sparkFlags, colorValue, composer);
                return W50.a;
            default:
                int cellFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeTabIconsKt.PixelCell(this.first, this.second, cellFlags, this.color, composer);
                return W50.a;
        }
    }

    /**
     * This constructor fixes variant at 1, so it always draws InspirationSpark.
     */
    public SizedComposableLambda(float first, float second, long color, int changed) {
        super(2);
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.color = color;
        this.changed = changed;
    }
}
