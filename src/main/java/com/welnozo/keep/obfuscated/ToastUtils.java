/*
 * Holds a Handler bound to the main looper and the platform's default vertical offset for a Toast.
 * Both are computed once, when the class first loads, using the application stored in
 * AppContextHolder.
 */
package com.welnozo.keep.obfuscated;

import android.app.Application;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;
import kotlin.jvm.internal.Intrinsics;

public abstract class ToastUtils {
    public static final Handler mainHandler;
    public static final int toastYOffset;

    static {
        Color.parseColor("#cc000000");
        // Class initialization fails if AppContextHolder.application is still unset on first use.
        Application application = AppContextHolder.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        // Reads the default y offset from a Toast that is created but never shown.
        toastYOffset = new Toast(application).getYOffset();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
