package com.welnozo.keep.obfuscated;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

public final class CanvasOffsetLambda extends LambdaBase implements Callback2 {
    public final CanvasViewport anchor;
    public final float scale;

    public CanvasOffsetLambda(CanvasViewport canvasViewport, float scale) {
        super(1);
        this.anchor = canvasViewport;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        Density density = (Density) obj;
        Intrinsics.checkNotNullParameter(density, "$this$offset");
        return IntOffset.box_impl(IntOffsetKt.IntOffset(DimensionUtils.roundToInt((this.anchor.zoom * this.scale) + this.anchor.offsetX), DimensionUtils.roundToInt((this.anchor.zoom * this.scale) + this.anchor.offsetY)));
    }
}
