package com.welnozo.keep.obfuscated;

import android.app.Application;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

/**
 * PopupHandle backed by a platform Toast, built once from the application context held in
 * AppContextHolder. The toast's text and length come from the config given at construction.
 * setConfig later swaps the stored config without rebuilding the toast. show and cancel act on the
 * toast, while dismiss and hide only set or clear the state field.
 */
public final class ToastWrapper2 implements PopupHandle {
    public final View anchorView;
    public ToastConfig config;
    public ToastManager state;
    public boolean showing;
    public final Toast toast;

    public ToastWrapper2(View view, ToastConfig config) {
        DF.i(config, "config");
        this.anchorView = view;
        this.config = config;
        Application context = AppContextHolder.context;
        // Without an application context, construction cannot go on: DF.I is called, and throw
        // null raises NullPointerException if that call returns.
        if (context == null) {
            DF.I("context");
            throw null;
        }
        // A duration of 3500 or more picks Toast.LENGTH_LONG (1) and anything shorter picks
        // LENGTH_SHORT (0). For example, 3500 gives long and 2000 gives short.
        Toast toast = Toast.makeText(context, config.title, config.gravity.duration >= 3500 ? 1 : 0);
        DF.h(toast, "makeText(\n            To…st.LENGTH_SHORT\n        )");
        this.toast = toast;
        // Toast.addCallback exists only from API 30, so on older versions no ToastCallbackListener
        // is registered.
        if (Build.VERSION.SDK_INT >= 30) {
            this.toast.addCallback(new ToastCallbackListener(this));
        }
    }

    @Override
    public final void cancel() {
        this.toast.cancel();
    }

    @Override
    public final ToastConfig config() {
        return this.config;
    }

    @Override
    public final void dismiss() {
        this.state = ToastManager.INSTANCE;
    }

    @Override
    public final View getView() {
        return this.anchorView;
    }

    @Override
    public final void hide() {
        this.state = null;
    }

    @Override
    public final boolean isShowing() {
        return this.showing;
    }

    @Override
    public final void setConfig(ToastConfig config) {
        DF.i(config, "config");
        this.config = config;
    }

    @Override
    public final void show() {
        this.toast.show();
    }
}
