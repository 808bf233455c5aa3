/*
 * Routes a ValueAnimator's updates to one of four UiRecordButton handlers, chosen by kind, so one
 * listener class serves scale, alpha, radius and color animations.
 */
package com.welnozo.keep.obfuscated;

import android.animation.ValueAnimator;

import com.welnozo.ui.widget.UiRecordButton;

public final class RecordButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final UiRecordButton button;

    public RecordButtonAnimatorListener(UiRecordButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                UiRecordButton.onScaleAnimationUpdate(this.button, valueAnimator);
                return;
            case 1:
                UiRecordButton.onAlphaAnimationUpdate(this.button, valueAnimator);
                return;
            case 2:
                UiRecordButton.onRadiusAnimationUpdate(this.button, valueAnimator);
                return;
            // Any kind other than 0, 1 or 2, including a negative one, falls through to the color
            // handler.
            default:
                UiRecordButton.onColorAnimationUpdate(this.button, valueAnimator);
                return;
        }
    }
}
