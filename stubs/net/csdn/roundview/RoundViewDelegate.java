/*
 * Stand-in for the RoundView library (net.csdn.roundview, not served): gives its views a rounded
 * background from the attributes rv_backgroundColor, rv_cornerRadius, rv_strokeWidth,
 * rv_strokeColor and rv_isRadiusHalfHeight (declared in res/values/ui_h1_attrs.xml).
 */
package net.csdn.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.vnverr.fjfjaassew.R;

final class RoundViewDelegate {
    private final View view;
    private final int backgroundColor;
    private final float cornerRadius;
    private final int strokeWidth;
    private final int strokeColor;
    private final boolean radiusHalfHeight;

    RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundView);
        backgroundColor = a.getColor(R.styleable.RoundView_rv_backgroundColor, Color.TRANSPARENT);
        cornerRadius = a.getDimension(R.styleable.RoundView_rv_cornerRadius, 0f);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundView_rv_strokeWidth, 0);
        strokeColor = a.getColor(R.styleable.RoundView_rv_strokeColor, Color.TRANSPARENT);
        radiusHalfHeight = a.getBoolean(R.styleable.RoundView_rv_isRadiusHalfHeight, false);
        boolean hasOwnBackground = a.hasValue(R.styleable.RoundView_rv_backgroundColor)
                || a.hasValue(R.styleable.RoundView_rv_strokeWidth);
        a.recycle();
        // A view styled only by android:background keeps it; the rounded shape replaces it only
        // when a RoundView colour or stroke is given.
        if (hasOwnBackground) {
            apply(view.getHeight());
        }
    }

    float radius(int height) {
        return radiusHalfHeight ? height / 2f : cornerRadius;
    }

    void apply(int height) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius(height));
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    void onSizeChanged(int height) {
        if (radiusHalfHeight && view.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) view.getBackground()).setCornerRadius(radius(height));
        }
    }

    /** Clips the view's content (an image) to the rounded shape. */
    void clipToShape() {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius(v.getHeight()));
            }
        });
        view.setClipToOutline(true);
    }
}
