/*
 * Draws a square, self-animating loading indicator in one of several styles chosen by the style
 * attribute's ordinal. The constructor reads styled attributes, sets up two stroke paints and,
 * when autoStart is set, calls startAnimation. startAnimation runs one infinite linear
 * ValueAnimator from 0 to 360 over animationDuration ms: sweepAnimator for ordinal 1 and
 * rotateAnimator for ordinals 0 and 2 to 5. onSizeChanged derives centerX, centerY, radius and
 * arcBounds, and onDraw reads them with angle or sweepAngle on each frame. Visibility changes,
 * detaching and setStyle stop or restart the animators through the animating flag.
 */
package com.welnozo.ui.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.welnozo.keep.obfuscated.LoadingAnimatorListener;
import com.welnozo.keep.obfuscated.LoadingStyle;
import com.welnozo.keep.obfuscated.MathHelper;
import com.welnozo.keep.obfuscated.StyleableAttrs;

public class UiLoadingView extends View {
    public static final int DEFAULT_STYLE = 0;
    // 基本属性
    public int color;
    public int backgroundColor;
    public float strokeWidth;
    public int animationDuration;
    public int startAngle;
    public boolean showBackground;
    /**
     * Read once in the constructor; when false, becoming visible never starts the animation and
     * only explicit startAnimation calls do.
     */
    public final boolean autoStart;
    public LoadingStyle style;

    // 绘制相关
    public final Paint foregroundPaint;
    public final Paint backgroundPaint;
    public final RectF arcBounds;
    /**
     * Set only in onSizeChanged; until the first layout radius stays 0, so onDraw draws nothing.
     */
    public float centerX, centerY, radius;

    // 动画相关
    public ValueAnimator rotateAnimator;
    public ValueAnimator sweepAnimator;
    public float angle = 0;
    public float sweepAngle = 0;
    /**
     * Guard shared by startAnimation and stopAnimation so repeated calls are no-ops; it is set
     * before the animators are built and cleared before they are cancelled.
     */
    public boolean animating = false;

    // 基础尺寸
    public final int minSize;

    public UiLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.loadingView);
        // The indices passed to the TypedArray getters are positions in
        // StyleableAttrs.loadingView; the background colour defaults to the foreground colour and
        // is faded by the alpha set below.
        this.color = a.getColor(3, Color.WHITE);
        this.backgroundColor = a.getColor(2, color);

        // Defaults are converted from dp to pixels, e.g. at density 3 the 48 dp size gives 144 px
        // and the 4 dp stroke gives 12 px.
        this.minSize = a.getDimensionPixelSize(4,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        this.strokeWidth = a.getDimensionPixelSize(8,
                (int) (4 * context.getResources().getDisplayMetrics().density));
        this.animationDuration = a.getInteger(0, 1000);
        this.startAngle = a.getInteger(7, -90);
        this.showBackground = a.getBoolean(6, true);
        this.autoStart = a.getBoolean(1, true);
        int styleOrdinal = a.getInteger(5, DEFAULT_STYLE);
        // An ordinal past the last constant of values() throws ArrayIndexOutOfBoundsException
        // here, during inflation.
        this.style = LoadingStyle.values()[styleOrdinal];

        // Recycled after all reads; no TypedArray access may follow.
        a.recycle();


        foregroundPaint.setColor(color);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        // setAlpha must run after setColor because setColor replaces the paint's alpha with the
        // colour's own; setBackgroundColor repeats this order.
        backgroundPaint.setAlpha(50);

        arcBounds = new RectF();
        // Starting here means the animator runs before the view is attached or sized; onDraw's
        // radius check covers frames drawn before onSizeChanged.
        if (autoStart) {
            startAnimation();
        }
    }

    public final void startAnimation() {
        if (animating) {
            return;
        }
        animating = true;

        // Ordinal 1 uses sweepAnimator with listener mode 0, while the other listed styles share
        // rotateAnimator with mode 1.
        switch (style.ordinal()) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
                // Each call builds a fresh animator; one 0 to 360 cycle takes animationDuration ms
                // and repeats forever at constant speed.
                rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
                rotateAnimator.setDuration(animationDuration);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.addUpdateListener(new LoadingAnimatorListener(this, 1));
                rotateAnimator.start();
                break;
            case 1:
                sweepAnimator = ValueAnimator.ofFloat(0f, 360f);
                sweepAnimator.setDuration(animationDuration);
                sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sweepAnimator.setInterpolator(new LinearInterpolator());
                sweepAnimator.addUpdateListener(new LoadingAnimatorListener(this, 0));
                sweepAnimator.start();
                break;

        }
    }

    /**
     * Cancels whichever animators exist; the references are kept and the next startAnimation
     * replaces them.
     */
    public final void stopAnimation() {
        if (!animating) {
            return;
        }
        animating = false;
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart && animating) {
            startAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps an infinite animator from running with no window.
        stopAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // radius is 0 before the first onSizeChanged and negative when the view is smaller than
        // four stroke widths, e.g. 40 px with a 12 px stroke gives 20 - 24 = -4.
        if (radius <= 0) {
            return;
        }
        switch (style.ordinal()) {
            // Eight dots 45° apart, rotated by angle and centred dotRadius inside the edge so they
            // stay within the circle. With angle 0 the dot at i = 2 (90°, below centre because y
            // grows downward) gets alpha 0.3 + 0.7 = 1.0, while i = 6 gets 0.3 - 0.7 = -0.4,
            // clamped to 0.
            case 3: {
                float dotRadius = strokeWidth / 2;
                for (int i = 0; i < 8; i++) {
                    double dotAngle = (float) ((i * 360f / 8 + angle) * Math.PI / 180.0);
                    float x = centerX + (radius - dotRadius) * (float) Math.cos(dotAngle);
                    float y = centerY + (radius - dotRadius) * (float) Math.sin(dotAngle);
                    // 透明度渐变效果
                    float alpha = Math.max(0f, 0.3f + 0.7f * (float) Math.sin((float) ((i * 45f + angle) * Math.PI / 180.0)));
                    foregroundPaint.setAlpha((int) (alpha * 255));
                    canvas.drawCircle(x, y, dotRadius, foregroundPaint);
                }
                // foregroundPaint is shared by all styles, so full alpha is restored after the
                // loop.
                foregroundPaint.setAlpha(255);
                break;
            }
            case 4: {
                // 3层同心波浪
                for (int i = 0; i < 3; i++) {
                    // Three circles 120° apart in phase; each one's radius and alpha follow the
                    // sine of its phase, so the rings grow and fade in turn.
                    double waveAngle = (float) ((i * 120f + angle) * Math.PI / 180.0);
                    float radialOffset = MathHelper.mulAddScale((float) Math.sin(waveAngle), 0.7f, 0.3f, radius);
                    RectF waveBounds = new RectF(
                            centerX - radialOffset,
                            centerY - radialOffset,
                            centerX + radialOffset,
                            centerY + radialOffset
                    );
                    float alpha = Math.max(0f, 0.3f + 0.7f * (float) Math.sin(waveAngle));
                    foregroundPaint.setAlpha((int) (alpha * 255));
                    canvas.drawArc(waveBounds, 0, 360, false, foregroundPaint);
                }
                foregroundPaint.setAlpha(255);
                break;
            }
            // Six spokes 60° apart run from 0.6·radius out to radius; their alpha 0.6 + 0.4·sin θ
            // spans 0.2 to 1.0 and is clamped to 0.3 to 1.0. The stroke is widened to 1.8 strokes
            // for the spokes.
            case 5: {
                final int count = 6;
                final float step = 360f / count;
                float dotR = radius * 0.4f;
                float len = strokeWidth * 1.8f;
                canvas.save();
                for (int i = 0; i < count; i++) {
                    float theta = angle + i * step;
                    float rad = (float) (theta * Math.PI / 180.0);

                    float x1 = centerX + (radius - dotR) * (float) Math.cos(rad);
                    float y1 = centerY + (radius - dotR) * (float) Math.sin(rad);

                    float x2 = centerX + radius * (float) Math.cos(rad);
                    float y2 = centerY + radius * (float) Math.sin(rad);

                    float alpha = 0.6f + 0.4f * (float) Math.sin(theta * Math.PI / 180.0);
                    alpha = Math.max(0.3f, Math.min(1f, alpha));

                    foregroundPaint.setAlpha((int) (alpha * 255));
                    foregroundPaint.setStrokeWidth(len);
                    foregroundPaint.setStrokeCap(Paint.Cap.ROUND);

                    canvas.drawLine(x1, y1, x2, y2, foregroundPaint);
                }

                foregroundPaint.setAlpha(255);
                // Restoring the width matters because the paint is shared; without it other styles
                // would keep the widened spoke stroke after a style change.
                foregroundPaint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(centerX, centerY, strokeWidth * 0.5f, foregroundPaint);

                canvas.restore();
                foregroundPaint.setAlpha(255);
                break;
            }
            // A fixed 270° arc whose start moves with angle; with the default startAngle -90 and
            // angle 0 it starts at 12 o'clock, since Android measures 0° at 3 o'clock, clockwise.
            case 0:
                final float indeterminateSweep = 270f;
                if (showBackground) {
                    canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
                }
                canvas.drawArc(arcBounds, startAngle + angle, indeterminateSweep, false, foregroundPaint);
                break;
            case 2: {
                // pulse runs from 0 to 1 with sin(angle): angle 90 gives the full radius and angle
                // 270 gives 0, so the ring shrinks to nothing once per cycle.
                float pulse = (0.5f + 0.5f * (float) Math.sin(angle * Math.PI / 180.0));
                float r = radius * pulse;
                RectF bounds = new RectF(centerX - r, centerY - r, centerX + r, centerY + r);
                canvas.drawArc(bounds, 0, 360, false, foregroundPaint);
                break;
            }
            // Fixed start at startAngle with its length taken from sweepAngle, drawn over the
            // optional faint full ring.
            case 1:
                if (showBackground) {
                    canvas.drawArc(arcBounds, 0, 360, false, backgroundPaint);
                }
                canvas.drawArc(arcBounds, startAngle, sweepAngle, false, foregroundPaint);
                break;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the view is always square with side max(minSize, suggested
        // minimum width).
        int size = Math.max(minSize, getSuggestedMinimumWidth());
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // Inset by two stroke widths so round caps stay inside the view; e.g. 144×144 with a 12 px
        // stroke gives centre (72, 72), radius 48 and arcBounds from 24 to 120.
        radius = Math.min(w, h) / 2f - strokeWidth * 2;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility other than VISIBLE stops the animators, and so does VISIBLE when
        // autoStart is false.
        if (visibility == VISIBLE && autoStart) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    // Public API
    public void setAnimationDuration(int duration) {
        // Only stored; a running animator keeps its old duration until the next startAnimation.
        this.animationDuration = duration;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAlpha(50);
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        foregroundPaint.setColor(color);
        invalidate();
    }

    public void setShowBackground(boolean show) {
        this.showBackground = show;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        foregroundPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Stopping and restarting is needed because the animator type depends on the style; a view
     * that was stopped is not started.
     */
    public void setStyle(LoadingStyle style) {
        this.style = style;
        boolean wasAnimating = animating;
        stopAnimation();
        if (wasAnimating) {
            startAnimation();
        }
    }

}
