/*
 * Draws a round record control as a stroked ring and a filled inner shape, and animates the switch
 * between idle and recording. While recording, setRecording starts two endlessly reversing pulse
 * animators for ring scale and alpha, plus one-shot 200ms animators for the corner fraction and
 * dot colour. Each animator is given a RecordButtonAnimatorListener with its own kind number. The
 * static update methods store each animated value in a field and invalidate, and onDraw reads
 * those fields. The pulse is cancelled on detach and started again on attach if recording is still
 * on.
 */
package com.welnozo.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.welnozo.keep.obfuscated.RecordButtonAnimatorListener;

/**
 * Round record button: an outer ring and an inner dot. While recording, the ring pulses (scale and
 * alpha), the dot shrinks into a rounded square and turns from red to dark red; stopping reverses
 * it. RecordButtonAnimatorListener feeds the four animators into the static update methods.
 */
public class UiRecordButton extends View {
    private static final int IDLE_COLOR = Color.parseColor("#FFFF3B30");
    private static final int RECORDING_COLOR = Color.parseColor("#FFD70015");

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ringScale = 1f;
    private int ringAlpha = 255;
    private float cornerFraction = 1f;
    private int dotColor = IDLE_COLOR;
    private boolean recording;
    private ValueAnimator scaleAnimator;
    private ValueAnimator alphaAnimator;

    public UiRecordButton(Context context) {
        this(context, null);
    }

    public UiRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        // Setting the same state again returns early, so running animations are not restarted.
        if (this.recording == recording) {
            return;
        }
        this.recording = recording;
        // Old pulse animators are cancelled first, so at most one pair runs. When stopping, scale
        // and alpha are set back to rest because the cancelled animators leave whatever value they
        // last had.
        cancelPulse();
        if (recording) {
            scaleAnimator = pulse(ValueAnimator.ofFloat(1f, 1.15f), 0);
            alphaAnimator = pulse(ValueAnimator.ofInt(255, 120), 1);
        } else {
            ringScale = 1f;
            ringAlpha = 255;
        }
        // Stopping starts from the current cornerFraction, so a stop during the shrink grows back
        // from where it was. Starting always begins at 1.
        ValueAnimator radius = recording ? ValueAnimator.ofFloat(1f, 0.3f) : ValueAnimator.ofFloat(cornerFraction, 1f);
        radius.setDuration(200);
        radius.addUpdateListener(new RecordButtonAnimatorListener(this, 2));
        radius.start();
        // The colour tween also starts from the current dotColor, so reversing midway does not
        // jump.
        ValueAnimator color = ValueAnimator.ofObject(new ArgbEvaluator(), dotColor, recording ? RECORDING_COLOR : IDLE_COLOR);
        color.setDuration(200);
        color.addUpdateListener(new RecordButtonAnimatorListener(this, 3));
        color.start();
    }

    private ValueAnimator pulse(ValueAnimator animator, int kind) {
        animator.setDuration(800);
        // INFINITE with REVERSE runs the value 1 → 1.15 → 1 every 1600ms until cancelPulse.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new RecordButtonAnimatorListener(this, kind));
        animator.start();
        return animator;
    }

    private void cancelPulse() {
        if (scaleAnimator != null) scaleAnimator.cancel();
        if (alphaAnimator != null) alphaAnimator.cancel();
        scaleAnimator = null;
        alphaAnimator = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPulse();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null scaleAnimator shows the pulse was cancelled on detach. Only the pulse is
        // restarted; the one-shot radius and colour results remain in their fields.
        if (recording && scaleAnimator == null) {
            scaleAnimator = pulse(ValueAnimator.ofFloat(1f, 1.15f), 0);
            alphaAnimator = pulse(ValueAnimator.ofInt(255, 120), 1);
        }
    }

    public static void onScaleAnimationUpdate(UiRecordButton button, ValueAnimator animator) {
        // The casts match the animator types: Float for ofFloat scale and radius, Integer for
        // ofInt alpha and ArgbEvaluator colour.
        button.ringScale = (Float) animator.getAnimatedValue();
        button.invalidate();
    }

    public static void onAlphaAnimationUpdate(UiRecordButton button, ValueAnimator animator) {
        button.ringAlpha = (Integer) animator.getAnimatedValue();
        button.invalidate();
    }

    public static void onRadiusAnimationUpdate(UiRecordButton button, ValueAnimator animator) {
        button.cornerFraction = (Float) animator.getAnimatedValue();
        button.invalidate();
    }

    public static void onColorAnimationUpdate(UiRecordButton button, ValueAnimator animator) {
        button.dotColor = (Integer) animator.getAnimatedValue();
        button.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        // The stroke is 8% of the smaller half-size. The radius is divided by 1.15, so at the peak
        // pulse scale of 1.15 the ring's path radius reaches outer − stroke.
        float stroke = outer * 0.08f;
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setAlpha(ringAlpha);
        canvas.drawCircle(cx, cy, (outer - stroke) / 1.15f * ringScale, ringPaint);
        // The dot shrinks as it turns into a square: full radius round, 60% as a square.
        float half = outer * (0.6f + 0.2f * cornerFraction) * 0.75f;
        dotPaint.setColor(dotColor);
        // At cornerFraction 1, half is 0.6 × outer and the corner radius equals half, which draws
        // a circle. At 0.3, half is 0.495 × outer with a corner radius of 0.3 × half, which draws
        // a rounded square.
        canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, half * cornerFraction, half * cornerFraction, dotPaint);
    }
}
