/*
 * Default look of a toast: a background drawable loaded from app resources, a corner radius of 10,
 * default gravity, empty title and message, a ToastBuilder, and a ToastConfig seeded with
 * ToastUtils.toastYOffset.
 */
package com.welnozo.keep.obfuscated;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.vnverr.fjfjaassew.R;

public class ToastStyle {

    public final float cornerRadius;
    public final Drawable backgroundDrawable;
    public FixedSizeProvider gravity;
    public String title = "";
    public String message;
    public final ToastBuilder shadow;
    public ToastConfig config;

    public ToastStyle() {
        Drawable drawable = null;
        try {
            // AppContextHolder.application must be set before construction; otherwise an
            // uninitialized-property exception is thrown.
            Application context = AppContextHolder.application;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            drawable = ContextCompat.getDrawable(context, R.drawable.vincent_series_smart_toast_default_bg);
        }
        catch (Resources.NotFoundException notFoundException) {
        }
        // A missing resource is swallowed above and leaves drawable null, so this check fails
        // instead.
        Intrinsics.checkNotNull(drawable);
        backgroundDrawable = drawable;
        message = "";
        shadow = new ToastBuilder();
        cornerRadius = 10.0F;
        gravity = FixedSizeProvider.DEFAULT;
        config = new ToastConfig(ToastUtils.toastYOffset);
    }
}
