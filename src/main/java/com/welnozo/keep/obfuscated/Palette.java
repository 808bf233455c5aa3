/*
 * Fixed ARGB color constants, parsed or packed once at class load.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;

public abstract class Palette {
    public static final int darkSlate = Color.parseColor("#3D405B");
    public static final int lightGray = Color.parseColor("#ECEEF2");
    /**
     * Alpha 235 of 255, so this white is nearly opaque.
     */
    public static final int overlayWhite = Color.argb(235, 240, 242, 247);
    /**
     * Black at alpha 31 of 255, which is roughly 12 percent opacity.
     */
    public static final int shadow = Color.argb(31, 0, 0, 0);
    public static final int terracotta = Color.parseColor("#E07A5F");
}
