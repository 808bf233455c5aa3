package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

/**
 * One lambda class for several Compose call sites. id picks the behavior, and with it the expected
 * type of both the argument and the state value.
 */
public final class StateLambda extends LambdaBase implements Callback2 {
    public final int id;
    public final State state;

    public StateLambda(State state, int i) {
        super(1);
        this.id = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                Density offset = (Density) obj;
                Intrinsics.checkNotNullParameter(offset, "$this$offset");
                // Horizontal offset is the state's float rounded to a whole pixel, and vertical
                // offset is 0; 12.6 gives (13, 0).
                return IntOffset.box_impl(IntOffsetKt.IntOffset(DimensionUtils.roundToInt(((Number) this.state.getValue()).floatValue()), 0));
            case 1:
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
                // The same value on both axes scales the layer uniformly.
                graphicsLayer.setScaleX(((Number) this.state.getValue()).floatValue());
                graphicsLayer.setScaleY(((Number) this.state.getValue()).floatValue());
                return UnitValue.INSTANCE;
            case 2:
                GraphicsLayerScope graphicsLayer2 = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer2, "$this$graphicsLayer");
                // While the state is true, the layer shrinks to 98.5% and drops to 94% opacity.
                // False restores 1.0 for both.
                graphicsLayer2.setScaleX(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer2.setScaleY(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer2.setAlpha(((Boolean) this.state.getValue()).booleanValue() ? 0.94f : 1.0f);
                return UnitValue.INSTANCE;
            case 3:
                GraphicsLayerScope graphicsLayer3 = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer3, "$this$graphicsLayer");
                // Same effect as id 2.
                graphicsLayer3.setScaleX(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer3.setScaleY(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer3.setAlpha(((Boolean) this.state.getValue()).booleanValue() ? 0.94f : 1.0f);
                return UnitValue.INSTANCE;
            case 4:
                DrawScope Canvas = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
                // The grid is drawn first, so the decorations and glow orbs paint over it. Both
                // read the same float state.
                BackgroundPainter.drawGrid(Canvas);
                BackgroundPainter.drawDecorations(Canvas, ((Number) this.state.getValue()).floatValue(), true, 1);
                BackgroundPainter.drawGlowOrbs(Canvas, ((Number) this.state.getValue()).floatValue());
                return UnitValue.INSTANCE;
            default:
                // Any id outside 0..4 scales uniformly, the same as id 1.
                GraphicsLayerScope graphicsLayer4 = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer4, "$this$graphicsLayer");
                graphicsLayer4.setScaleX(((Number) this.state.getValue()).floatValue());
                graphicsLayer4.setScaleY(((Number) this.state.getValue()).floatValue());
                return UnitValue.INSTANCE;
        }
    }
}
