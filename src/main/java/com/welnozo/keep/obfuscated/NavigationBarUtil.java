/*
 * Decides whether the device shows a navigation bar by reading the platform's own framework
 * resources, so no window or insets are needed.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.content.res.Resources;

public final class NavigationBarUtil {
    private NavigationBarUtil() {
    }

    // True when the system declares a navigation bar and gives it a height.
    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int showId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing flag (id 0) does not rule the bar out; only a flag that exists and is false
        // does.
        if (showId != 0 && !resources.getBoolean(showId)) {
            return false;
        }
        int heightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return heightId != 0 && resources.getDimensionPixelSize(heightId) > 0;
    }
}
