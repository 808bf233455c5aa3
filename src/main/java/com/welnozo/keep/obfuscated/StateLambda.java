package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One lambda class for several Compose call sites. id picks the behavior, and with it the expected
 * type of both the argument and the state value. The graphics-layer ids (1, 2, 3 and any other)
 * stand here; ids 0 (an offset) and 4 (a background's drawing) stand in StateLambda.2.java.
 */
public final class StateLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int id;
    public final State state;

    public StateLambda(State state, int i) {
        super(1);
        this.id = i;
        this.state = state;
    }

    @Override
    public final Unit invoke(Object obj) {
        switch (this.id) {
            case 1:
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
                // The same value on both axes scales the layer uniformly.
                graphicsLayer.setScaleX(((Number) this.state.getValue()).floatValue());
                graphicsLayer.setScaleY(((Number) this.state.getValue()).floatValue());
                return Unit.INSTANCE;
            case 2:
                GraphicsLayerScope graphicsLayer2 = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer2, "$this$graphicsLayer");
                // While the state is true, the layer shrinks to 98.5% and drops to 94% opacity.
                // False restores 1.0 for both.
                graphicsLayer2.setScaleX(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer2.setScaleY(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer2.setAlpha(((Boolean) this.state.getValue()).booleanValue() ? 0.94f : 1.0f);
                return Unit.INSTANCE;
            case 3:
                GraphicsLayerScope graphicsLayer3 = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer3, "$this$graphicsLayer");
                // Same effect as id 2.
                graphicsLayer3.setScaleX(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer3.setScaleY(((Boolean) this.state.getValue()).booleanValue() ? 0.985f : 1.0f);
                graphicsLayer3.setAlpha(((Boolean) this.state.getValue()).booleanValue() ? 0.94f : 1.0f);
                return Unit.INSTANCE;
            default:
                // Any id outside 0..4 scales uniformly, the same as id 1 (the inspiration column
                // card's press scale passes 5).
                GraphicsLayerScope graphicsLayer4 = (GraphicsLayerScope) obj;
                Intrinsics.checkNotNullParameter(graphicsLayer4, "$this$graphicsLayer");
                graphicsLayer4.setScaleX(((Number) this.state.getValue()).floatValue());
                graphicsLayer4.setScaleY(((Number) this.state.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
