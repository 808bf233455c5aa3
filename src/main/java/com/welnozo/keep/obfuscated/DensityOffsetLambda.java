/*
 * Computes where to place a popup from an anchor point, reading the popup's measured width from
 * state each time it runs. The x offset is the anchor x minus half that width, so the popup is
 * centred on the anchor. The y offset is the anchor y minus extraGap and initialWeight. Both
 * values are rounded and returned as a boxed IntOffset.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

public final class DensityOffsetLambda extends LambdaBase implements Callback2 {
    public final float $anchorX;
    public final float $anchorY;
    public final float $extraGap;
    public final float $initialWeight;
    public final MutableState $popupWidthMeasureState;

    public DensityOffsetLambda(float f3, float f9, float f10, float f11, MutableState mutableState) {
        super(1);
        this.$anchorX = f3;
        this.$anchorY = f9;
        this.$extraGap = f10;
        this.$initialWeight = f11;
        this.$popupWidthMeasureState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Density density = (Density) obj;
        Intrinsics.i(density, "$this$offset");
        // The width is read at each call, so a later measurement moves the popup. Example: anchorX
        // 200 and width 100 give x = 200 − 50 = 150.
        return IntOffset.box_impl(IntOffsetKt.IntOffset(CommonUtil.round(this.$anchorX - (((Number) this.$popupWidthMeasureState.getValue()).intValue() / 2.0f)), CommonUtil.round((this.$anchorY - this.$extraGap) - this.$initialWeight)));
    }
}
