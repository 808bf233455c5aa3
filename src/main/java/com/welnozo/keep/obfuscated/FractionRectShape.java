package com.welnozo.keep.obfuscated;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class FractionRectShape implements Shape {
    public final float fraction;
    public final boolean topToBottom;

    public FractionRectShape(float fraction, boolean topToBottom) {
        this.fraction = fraction;
        this.topToBottom = topToBottom;
    }

    @Override
    public final Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        Checks.checkNotNullParameter(layoutDirection, "layoutDirection");
        Checks.checkNotNullParameter(density, "density");
        float line = Size.getWidth_impl(size);
        // Out-of-range fractions clamp, so 1.5 gives the full width and -0.2 gives none.
        float coerced = RangeUtils.coerceIn(fraction, 0.0f, 1.0f);
        Rect rect;
        // topToBottom keeps the left share, otherwise the right remainder, always at full height.
        // Width 200, fraction 0.25: 0..50 versus 50..200.
        if (topToBottom) {
            float bottom = coerced * line;
            rect = new Rect(0.0f, 0.0f, bottom, Size.getHeight_impl(size));
        } else {
            rect = new Rect(coerced * line, 0.0f, Size.getWidth_impl(size), Size.getHeight_impl(size));
        }
        return new Outline.Rectangle(rect);
    }
}
