package com.welnozo.keep.obfuscated;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

/**
 * Ids 0 and 4 of the R8-merged StateLambda (its graphics-layer ids stand in StateLambda.java).
 * Nothing constructs them. Id 0 boxes an IntOffset through the Kotlin-mangled IntOffset.box-impl,
 * which Java can't call, and rounds through DimensionUtils, which exists nowhere; id 4 draws
 * through BackgroundPainter.drawGrid, drawDecorations(…, 1) and drawGlowOrbs, which exist nowhere
 * in that form (BackgroundPainter.kt's drawing functions are DrawScope extensions with other
 * parameters).
 */
public final class StateLambda extends LambdaBase implements Callback2 {
    // The fields and the constructor stand in StateLambda.java.

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                Density offset = (Density) obj;
                Intrinsics.checkNotNullParameter(offset, "$this$offset");
                // Horizontal offset is the state's float rounded to a whole pixel, and vertical
                // offset is 0; 12.6 gives (13, 0).
                return IntOffset.box_impl(IntOffsetKt.IntOffset(DimensionUtils.roundToInt(((Number) this.state.getValue()).floatValue()), 0));
            case 4:
                DrawScope Canvas = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
                // The grid is drawn first, so the decorations and glow orbs paint over it. Both
                // read the same float state.
                BackgroundPainter.drawGrid(Canvas);
                BackgroundPainter.drawDecorations(Canvas, ((Number) this.state.getValue()).floatValue(), true, 1);
                BackgroundPainter.drawGlowOrbs(Canvas, ((Number) this.state.getValue()).floatValue());
                return UnitValue.INSTANCE;
        }
        // The other ids stand in StateLambda.java.
        return UnitValue.INSTANCE;
    }
}
