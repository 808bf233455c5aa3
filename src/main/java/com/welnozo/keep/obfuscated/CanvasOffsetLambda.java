/*
 * Computes, as the body of a Compose offset modifier, where an image drawn over a bead grid starts
 * in whole pixels. On each axis it scales the viewport's inset by the given factor, adds the
 * grid's start coordinate and rounds the sum.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;

public final class CanvasOffsetLambda extends Lambda<IntOffset> implements Function1<Density, IntOffset> {
    public final CanvasViewport anchor;
    public final float scale;

    public CanvasOffsetLambda(CanvasViewport canvasViewport, float scale) {
        super(1);
        this.anchor = canvasViewport;
        this.scale = scale;
    }

    @Override
    public final IntOffset invoke(Density density) {
        // The density receiver is only null-checked; no density conversion is applied. Example:
        // inset 4, scale 2.5 and startX 10.3 give round(10 + 10.3) = 20 on the x axis.
        Intrinsics.checkNotNullParameter(density, "$this$offset");
        // The image's top-left corner is the grid's, past the scaled inset.
        return (IntOffset) BeadGridCanvasLayerKt.boxedIntOffset(MathKt.roundToInt((this.anchor.inset * this.scale) + this.anchor.startX), MathKt.roundToInt((this.anchor.inset * this.scale) + this.anchor.startY));
    }
}
