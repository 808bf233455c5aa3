/*
 * Wraps another drawable and shrinks the area it is laid out in by fixed left, top, right and
 * bottom insets. Intrinsic size queries add the insets to the inner drawable's size, and setBounds
 * subtracts them before passing the bounds on. Draw, alpha, color filter and opacity go straight
 * to the inner drawable. Draw neither translates nor clips the canvas, so the inset comes only
 * from the bounds setBounds gives the inner drawable.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class InsetDrawableWrapper extends Drawable {
    public final Drawable drawable;
    public final int insetBottom;
    public final int insetLeft;
    public final int insetRight;
    public final int insetTop;
    /**
     * Reused on every setBounds call to carry the inner bounds to the wrapped drawable.
     */
    public final Rect tempRect = new Rect();

    public InsetDrawableWrapper(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        this.drawable = drawable;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // A negative intrinsic height means the inner drawable has none, so it is returned
        // unchanged instead of having insets added. For example, -1 stays -1, while 20 with top 2
        // and bottom 3 becomes 25.
        return intrinsicHeight < 0 ? intrinsicHeight : intrinsicHeight + this.insetTop + this.insetBottom;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        // Same rule as the height: a negative width passes through, and otherwise the left and
        // right insets are added.
        return intrinsicWidth < 0 ? intrinsicWidth : intrinsicWidth + this.insetLeft + this.insetRight;
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return this.drawable.getOpacity();
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        // The wrapper keeps the full rectangle as its own bounds; only the inner drawable gets the
        // shrunk one. For example, bounds (0,0,100,50) with insets 4,2,4,2 give the inner drawable
        // (4,2,96,48).
        super.setBounds(left, top, right, bottom);
        int insetLeftEdge = left + this.insetLeft;
        int insetTopEdge = top + this.insetTop;
        int insetRightEdge = right - this.insetRight;
        int insetBottomEdge = bottom - this.insetBottom;
        Rect rect = this.tempRect;
        rect.set(insetLeftEdge, insetTopEdge, insetRightEdge, insetBottomEdge);
        this.drawable.setBounds(rect);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(Rect rect) {
        // Routes the Rect overload through the int version, so the insets are applied whichever
        // overload a caller uses.
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }
}
