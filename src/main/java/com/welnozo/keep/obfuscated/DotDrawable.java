/*
 * Draws circular dots onto an Android canvas with a Paint kept in an untyped field, shifting each
 * dot three units right and down from the given point.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Canvas;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class DotDrawable implements CanvasDrawable {
    public float size;
    public float spacing;
    public Object cache;
    public Object paint;

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        throw null;
    }

    public void drawDot(Canvas canvas, float x, float y, float radius) {
        // The field is declared as Object, so anything other than a Paint fails here with
        // ClassCastException.
        Paint paint = (Paint) this.paint;
        float DOT_OFFSET = (float)3;
        canvas.drawCircle(x + DOT_OFFSET, y + DOT_OFFSET, radius, paint);
    }

    public int getDotSize() {
        // The cast drops the fraction before six is added, so a size of 4.9 gives 10.
        return (int)this.size + 6;
    }
}
