/*
 * Pushes each frame of a ValueAnimator into a UiLoadingView and invalidates the view so it redraws
 * with the new value. One instance is attached per animator.
 */
package com.welnozo.keep.obfuscated;

import android.animation.ValueAnimator;

import com.welnozo.ui.loading.UiLoadingView;

public final class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    // 0 animates the sweep angle, anything else the rotation angle.
    public final int kind;
    public final UiLoadingView view;

    public LoadingAnimatorListener(UiLoadingView uiLoadingView, int i) {
        this.kind = i;
        this.view = uiLoadingView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        int i = this.kind;
        UiLoadingView uiLoadingView = this.view;
        switch (i) {
            case 0:
                int defaultStyle = UiLoadingView.DEFAULT_STYLE;
                uiLoadingView.getClass();
                // The animated value is cast to Float, so the animator must produce floats, as
                // ValueAnimator.ofFloat does; ints would fail with ClassCastException.
                uiLoadingView.sweepAngle = (Float) it.getAnimatedValue();
                // invalidate schedules a redraw; without it the new angle shows only on the next
                // draw triggered some other way.
                uiLoadingView.invalidate();
                break;
            default:
                int defaultStyle2 = UiLoadingView.DEFAULT_STYLE;
                uiLoadingView.getClass();
                uiLoadingView.angle = (Float) it.getAnimatedValue();
                uiLoadingView.invalidate();
                break;
        }
    }
}
