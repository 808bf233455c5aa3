/*
 * Uses reflection once, at class load, to look up two optional status bar APIs: the statusBarColor
 * field of window layout params and the light-status-bar view flag value. Each lookup is wrapped
 * on its own, so a missing member leaves a default instead of failing class initialization.
 */
package com.welnozo.keep.obfuscated;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;

public abstract class StatusBarCompat {
    public static final Field statusBarColorField;
    public static final int lightStatusBarFlag;

    static {
        // Probes for vendor status bar methods; the results are not kept.
        try {
            Class[] clsArr = {Integer.TYPE};
            Activity.class.getMethod("setStatusBarDarkIcon", clsArr);
        } catch (NoSuchMethodException ignored) {
        }
        try {
            Class[] clsArr2 = {Boolean.TYPE};
            Activity.class.getMethod("setStatusBarDarkIcon", clsArr2);
        } catch (NoSuchMethodException ignored) {
        }
        Field field = null;
        Field flagField = null;
        try {
            field = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException ignored) {
        }
        // This is null when the platform lacks the field, so callers must check it before use.
        statusBarColorField = field;
        int flag = 0;
        try {
            flagField = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
            flag = flagField.getInt((Object) null);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        // Stays 0 when the constant is absent or unreadable, so ORing it into view flags then
        // changes nothing.
        lightStatusBarFlag = flag;
    }
}
