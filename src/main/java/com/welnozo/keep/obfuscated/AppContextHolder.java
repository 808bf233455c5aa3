package com.welnozo.keep.obfuscated;

import android.app.Application;

/**
 * Holds the Application for code that has no Context of its own (toasts, activity tracking). Set
 * once by CommonLibInitializer at process start.
 */
public final class AppContextHolder {
    public static Application application;

    private AppContextHolder() {
    }
}
