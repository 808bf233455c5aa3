/*
 * Graphics-layer block that applies fixed X and Y rotations captured at construction and sets the
 * camera distance from the screen density.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.unit.Density;

public final class GraphicsLayerRotation extends LambdaBase implements Callback2 {
    public final float rotationX;
    public final float rotationY;
    public final Density density;

    public GraphicsLayerRotation(Density density, float rotationX, float rotationY) {
        super(1);
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.density = density;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        graphicsLayer.setRotationX(rotationX);
        graphicsLayer.setRotationY(rotationY);
        // Scales 12 by the density, so density 2.0 gives 24.0 and density 3.0 gives 36.0.
        graphicsLayer.setCameraDistance(density.getDensity() * 12.0f);
        return UnitValue.INSTANCE;
    }
}
