/*
 * Stand-in for bitvale's SwitcherX (com.bitvale.switcher, not served): an on/off switch drawn as a
 * rounded track with a round knob; a tap flips it and tells the listener.
 */
package com.bitvale.switcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SwitcherX extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked = true;
    private Function1<? super Boolean, Unit> listener;
    private int onColor = Color.parseColor("#FF6200EE");
    private int offColor = Color.parseColor("#FFCCCCCC");

    public SwitcherX(Context context) {
        this(context, null);
    }

    public SwitcherX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            setChecked(!checked, true);
            if (listener != null) {
                listener.invoke(checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state without telling the listener. */
    public void setChecked(boolean checked, boolean withAnimation) {
        // The withAnimation argument is ignored: the knob jumps to its new side on the next draw,
        // whereas the library's SwitcherX animates the move when it is true.
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(Function1<? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    public void setOnColor(int color) {
        onColor = color;
        invalidate();
    }

    public void setOffColor(int color) {
        offColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        float inset = h * 0.1f;
        float radius = h / 2f - inset;
        float cx = checked ? w - inset - radius : inset + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, h / 2f, radius, paint);
    }
}
