/*
 * Listener on a uCrop TransformImageView. It reports image load success or failure to the
 * fragment's CropCallback, adjusting fragment views first on success. It also writes the current
 * scale and rotation into the fragment's text labels.
 */
package com.welnozo.keep.obfuscated;

import android.content.Intent;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.view.TransformImageView;

import java.util.Locale;

public final class UCropLoadCallback implements TransformImageView.TransformImageListener {
    public final UCropFragment fragment;

    public UCropLoadCallback(UCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadComplete() {
        UCropFragment fragment = this.fragment;
        // Fades fragment.g to full opacity over 300 ms with an accelerating curve;
        // ViewPropertyAnimator starts by itself, so no start() call is needed.
        fragment.g.animate().alpha(1.0F).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        // fragment.s stops taking clicks before the callback is told that loading finished.
        fragment.s.setClickable(false);
        fragment.a.onLoadFinished();
    }

    @Override
    public final void onLoadFailure(Exception exception) {
        CropCallback callback = this.fragment.a;
        new Intent().putExtra("com.yalantis.ucrop.Error", exception);
        // Failure is reported through onLoadFailed, which takes no exception argument.
        callback.onLoadFailed();
    }

    // Scale shown as a percentage.
    @Override
    public final void c(float f) {
        TextView scaleText = this.fragment.r;
        // A missing label just drops the update. Example: f = 1.257 gives (int)125.7 = 125, shown
        // as "125%", since the cast truncates instead of rounding.
        if (scaleText != null) {
            scaleText.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf((int) (f * 100.0F))));
        }
    }

    // Rotation shown in degrees.
    @Override
    public final void d(float f) {
        TextView rotateText = this.fragment.q;
        if (rotateText != null) {
            // Example: f = 12.34 shows "12.3°"; in a locale with comma decimals it shows "12,3°".
            rotateText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", Float.valueOf(f)));
        }
    }
}
