/*
 * Drawable callback that links a Drawable's redraw and animation requests to a Compose
 * DrawablePainter. On an invalidate it raises the painter's b value by one and stores the
 * drawable's current intrinsic size in c. Schedule and unschedule requests go to the Handler
 * obtained from DrawablePainterSupport.mainHandler.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.compose.ui.geometry.Size;

import com.google.accompanist.drawablepainter.DrawablePainter;

public final class DrawablePainterCallback implements Drawable.Callback {
    public final DrawablePainter painter;

    public DrawablePainterCallback(DrawablePainter drawablePainter) {
        this.painter = drawablePainter;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        KotlinChecks.checkParam(drawable, "");
        DrawablePainter drawablePainter = this.painter;
        // The value read from b is raised by one and written back, so each call leaves a different
        // value, for example 3 becomes 4.
        Integer tick = ((Number) drawablePainter.b.getValue()).intValue() + 1;
        drawablePainter.b.setValue(tick);
        // The size is read again on every invalidate, so c follows any change in the drawable's
        // intrinsic size.
        long intrinsicSize = DrawablePainterSupport.intrinsicSize(drawablePainter.drawable);
        drawablePainter.c.setValue(Size.box_impl(intrinsicSize));
    }

    /**
     * The drawable's when value is based on uptime, the same time base Handler.postAtTime expects,
     * so it is passed through unchanged.
     */
    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable what, long when) {
        KotlinChecks.checkParam(drawable, "");
        KotlinChecks.checkParam(what, "what");
        ((Handler) ((ValueHolder2) DrawablePainterSupport.mainHandler).getValue()).postAtTime(what, when);
    }

    /**
     * removeCallbacks drops every pending post of this Runnable on that Handler, whichever
     * drawable scheduled it.
     */
    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable what) {
        KotlinChecks.checkParam(drawable, "");
        KotlinChecks.checkParam(what, "what");
        ((Handler) ((ValueHolder2) DrawablePainterSupport.mainHandler).getValue()).removeCallbacks(what);
    }
}
