/*
 * Static wrappers around Android window-insets APIs. Each method forwards its arguments to a
 * single platform call: a WindowInsets.Builder method, a Window method, or a WindowInsetsAnimation
 * or Bounds constructor.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    /**
     * i is a WindowInsets.Type mask; these insets apply even while the matching bars are hidden.
     */
    public static void applyInsetsIgnoringVisibility(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsetsIgnoringVisibility(i, insets);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation createInsetsAnimation(int i, Interpolator interpolator, long j) {
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void doNothing() {
    }

    public static void setDecorFitsSystemWindows(Window window) {
        // Passes true, so the framework insets the decor view's content to fit the system windows.
        window.setDecorFitsSystemWindows(true);
    }

    public static void applyInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void applyVisibility(WindowInsets.Builder builder, int i, boolean z) {
        builder.setVisible(i, z);
    }
}
