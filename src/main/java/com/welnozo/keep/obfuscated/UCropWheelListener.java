/*
 * Forwards the three HorizontalProgressWheelView callbacks to calls on UCropActivity's field m.
 */
package com.welnozo.keep.obfuscated;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class UCropWheelListener implements HorizontalProgressWheelView.a {
    public final UCropActivity activity;

    public UCropWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.m.setImageToWrapCropBounds(true);
    }

    @Override
    public final void b() {
        this.activity.m.e();
    }

    @Override
    public final void c(float deltaAngle) {
        // The angle delta is divided by 42 before being passed on, so a delta of 84 arrives as 2.
        this.activity.m.g(deltaAngle / 42.0f);
    }
}
