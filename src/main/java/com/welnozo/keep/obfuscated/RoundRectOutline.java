/*
 * ViewOutlineProvider that gives any view a fixed rounded-rectangle outline of the stored size,
 * whatever the view's own bounds are.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import kotlin.jvm.internal.Intrinsics;

public final class RoundRectOutline extends ViewOutlineProvider {
    public final int width;
    public final int height;
    public final float radius;

    public RoundRectOutline(int width, int height, float radius) {
        this.width = width;
        this.height = height;
        this.radius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(outline, "outline");
        // Anchored at the top-left corner: with 200, 100 and radius 16, the outline stays 200 by
        // 100 even when the view is larger.
        outline.setRoundRect(0, 0, this.width, this.height, this.radius);
    }
}
