/*
 * Transform listener for a uCrop activity that updates the activity's views and state as events
 * arrive, showing scale and rotation as text.
 */
package com.welnozo.keep.obfuscated;

import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

public final class UCropTransformListener implements TransformImageView.a {
    public final UCropActivity activity;


    public UCropTransformListener(final UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Fades activity.l to full opacity over 300 ms with an accelerating curve, makes
        // activity.x unclickable, clears k and rebuilds the options menu.
        this.activity.l.animate().alpha(1.0f).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        this.activity.x.setClickable(false);
        this.activity.k = false;
        this.activity.supportInvalidateOptionsMenu();
    }

    @Override
    public final void b(final Exception exc) {
        // The exception goes to activity.l before the activity finishes.
        this.activity.l(exc);
        this.activity.finish();
    }

    @Override
    public final void c(final float scale) {
        final UCropActivity activity = this.activity;
        final TextView percentText = activity.w;
        if (percentText != null) {
            // Scale is shown as a truncated percent, so 1.257 becomes "125%".
            percentText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (scale * 100.0f))));
        }
    }

    @Override
    public final void d(final float angle) {
        final UCropActivity activity = this.activity;
        final TextView angleText = activity.v;
        if (angleText != null) {
            // Angle is shown to one decimal in the default locale: 12.34 becomes "12.3°", with a
            // comma as separator in locales that use one.
            angleText.setText(String.format(Locale.getDefault(), "%.1f°", Float.valueOf(angle)));
        }
    }
}
