/*
 * Base for a toast popup backed by a view binding. UiLambda2.toastStyler styles the binding at
 * construction and again on every setConfig. isShowing checks the root view's window visibility.
 * dismiss and hide manage a single attach-state listener stored in attachListener.
 */
package com.welnozo.keep.obfuscated;

import android.view.View;
import android.widget.FrameLayout;

import com.coder.vincent.smart_toast.databinding.SmartShowClassicToastBinding;

public abstract class SmartToastView implements PopupHandle {

    public ToastAttachListener attachListener;
    /**
     * Holds the binding whose root FrameLayout (field a) is the view every method here works on.
     */
    public final SmartShowClassicToastBinding onCleared;
    public ToastStyle config;

    public SmartToastView(SmartShowClassicToastBinding smartShowClassicToastBinding, ToastStyle config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.onCleared = smartShowClassicToastBinding;
        this.config = config;
        // Styling runs during construction, so the view reflects config as soon as the object
        // exists.
        UiLambda2.toastStyler.invoke(smartShowClassicToastBinding, config);
    }

    @Override
    public final void setConfig(ToastStyle config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        // Restyles the existing view in place; no new view is created.
        UiLambda2.toastStyler.invoke(this.onCleared, config);
    }

    @Override
    public final ToastStyle config() {
        return this.config;
    }

    @Override
    public final boolean isShowing() {
        // 0 is View.VISIBLE, and a root not attached to a window reports GONE, so a detached toast
        // is never counted as showing.
        return this.onCleared.a.getWindowVisibility() == 0;
    }

    @Override
    public final View getView() {
        FrameLayout frameLayout = this.onCleared.a;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "toastView.root");
        return frameLayout;
    }

    @Override
    public final void dismiss() {
        ToastAttachListener listener = this.attachListener;
        FrameLayout frameLayout = this.onCleared.a;
        // Removing the previous listener first keeps at most one listener from this object
        // registered on the root.
        if (listener != null) {
            frameLayout.removeOnAttachStateChangeListener(listener);
        }
        ToastAttachListener newListener = new ToastAttachListener(1);
        this.attachListener = newListener;
        frameLayout.addOnAttachStateChangeListener(newListener);
    }

    @Override
    public final void hide() {
        SmartShowClassicToastBinding smartShowClassicToastBinding = this.onCleared;
        ToastAttachListener listener = this.attachListener;
        // Removes the listener that dismiss installed without adding another one.
        smartShowClassicToastBinding.a.removeOnAttachStateChangeListener(listener);
    }
}
