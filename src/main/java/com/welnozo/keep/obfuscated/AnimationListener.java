/*
 * Forwards each ValueAnimator frame to one of two static helpers, chosen by the kind given at
 * construction: kind 0 treats the view as a DrawerLayout, and any other value treats it as a
 * ClippableRoundedCornerLayout.
 */
package com.welnozo.keep.obfuscated;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class AnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // Selects which container the animation update is applied to.
    public final int kind;
    public final ViewGroup view;

    public AnimationListener(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.view = viewGroup;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast follows kind, so the view passed in must have the matching type or each update
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                DrawerLayoutUtils.a((DrawerLayout) this.view, valueAnimator);
                break;
            default:
                MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout) this.view, valueAnimator);
                break;
        }
    }
}
