/*
 * Relays each frame of a ValueAnimator to one of two static AppBarLayout helpers, passing the
 * stored layout and shape drawable along with the animator.
 */
package com.welnozo.keep.obfuscated;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final AppBarLayout appBarLayout;
    public final MaterialShapeDrawable shapeDrawable;

    public AppBarAnimationListener(AppBarLayout appBarLayout, MaterialShapeDrawable materialShapeDrawable, int i) {
        this.mode = i;
        this.appBarLayout = appBarLayout;
        this.shapeDrawable = materialShapeDrawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // mode is fixed when the listener is built: 0 routes every frame to a, and any other
        // value, such as 1 or -1, routes it to b.
        switch (mode) {
            case 0:
                AppBarLayout.a(appBarLayout, shapeDrawable, valueAnimator);
                return;
            default:
                AppBarLayout.b(appBarLayout, shapeDrawable, valueAnimator);
                return;
        }
    }
}
