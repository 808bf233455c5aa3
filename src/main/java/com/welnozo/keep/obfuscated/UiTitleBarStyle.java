/*
 * Describes a title bar's colors and options as a value with field-by-field equality, and offers
 * five shared presets built once in the static initializer. The three-argument constructor takes
 * the two bar colors and the bottom-line switch, and fills the remaining four fields from
 * ColorProvider.Dark, TitleBarColors and false. copy builds a new instance with new bar colors and
 * keeps the other five fields.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

public final class UiTitleBarStyle {
    public static final UiTitleBarStyle DEFAULT;
    public static final UiTitleBarStyle DARK;
    public static final UiTitleBarStyle LIGHT;
    public static final UiTitleBarStyle TRANSPARENT;
    public static final UiTitleBarStyle WARM;
    public final int bottomLineColor;
    public final int centerTextColor;
    public final int statusBarColor;
    public final ColorProvider statusBarIconMode;
    public final boolean useLightBackIcon;
    public final int titleBarColor;
    public final boolean showBottomLine;

    static {
        int lightBar;
        int darkBar;
        // -1 is opaque white (0xFFFFFFFF) as an Android ARGB int. Mask 124 (64+32+16+8+4) has bit
        // 16 set, so DEFAULT, LIGHT and DARK show the bottom line.
        DEFAULT = new UiTitleBarStyle(-1, -1, 124);
        lightBar = TitleBarColors.lightBar;
        LIGHT = new UiTitleBarStyle(lightBar, lightBar, 124);
        darkBar = TitleBarColors.darkBar;
        DARK = new UiTitleBarStyle(darkBar, darkBar, 124);
        new UiTitleBarStyle(0, 0, 108);
        // Mask 108 (64+32+8+4) lacks bit 16, so TRANSPARENT and WARM hide the bottom line, and
        // their color 0 is fully transparent.
        TRANSPARENT = new UiTitleBarStyle(0, 0, 108);
        // Color.parseColor throws IllegalArgumentException for a malformed string, which here
        // would fail class initialization.
        WARM = new UiTitleBarStyle(Color.parseColor("#FFF5F0"), 0, 108);
    }

    public UiTitleBarStyle(int titleBarColor, int statusBarColor, int mask) {
        // Only bit 16 of mask is read and all other bits are ignored, so 124 and 108 differ here
        // only in showBottomLine.
        this(titleBarColor, statusBarColor, ColorProvider.Dark, TitleBarColors.centerText, (mask & 16) != 0, TitleBarColors.bottomLine, false);
    }

    public UiTitleBarStyle(int titleBarColor, int statusBarColor, ColorProvider statusBarIconMode, int centerTextColor, boolean showBottomLine, int bottomLineColor, boolean useLightBackIcon) {
        Intrinsics.checkNotNullParameter(statusBarIconMode, "statusBarIconMode");
        this.titleBarColor = titleBarColor;
        this.statusBarColor = statusBarColor;
        this.statusBarIconMode = statusBarIconMode;
        this.centerTextColor = centerTextColor;
        this.showBottomLine = showBottomLine;
        this.bottomLineColor = bottomLineColor;
        this.useLightBackIcon = useLightBackIcon;
    }

    /**
     * Replaces only the two bar colors. For example, copy(DARK, 0, 0) keeps DARK's bottom line,
     * text color and icon settings while making both bars transparent.
     */
    public static UiTitleBarStyle copy(UiTitleBarStyle uiTitleBarStyle, int titleBarColor, int statusBarColor) {
        ColorProvider statusBarIconMode = uiTitleBarStyle.statusBarIconMode;
        int centerTextColor = uiTitleBarStyle.centerTextColor;
        boolean showBottomLine = uiTitleBarStyle.showBottomLine;
        int bottomLineColor = uiTitleBarStyle.bottomLineColor;
        boolean useLightBackIcon = uiTitleBarStyle.useLightBackIcon;
        uiTitleBarStyle.getClass();
        Intrinsics.checkNotNullParameter(statusBarIconMode, "statusBarIconMode");
        return new UiTitleBarStyle(titleBarColor, statusBarColor, statusBarIconMode, centerTextColor, showBottomLine, bottomLineColor, useLightBackIcon);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UiTitleBarStyle)) {
            return false;
        }
        UiTitleBarStyle uiTitleBarStyle = (UiTitleBarStyle) obj;
        if (this.titleBarColor != uiTitleBarStyle.titleBarColor) {
            return false;
        }
        if (this.statusBarColor != uiTitleBarStyle.statusBarColor) {
            return false;
        }
        // The icon modes are compared by reference, so two styles match only when they hold the
        // same ColorProvider instance.
        if (this.statusBarIconMode != uiTitleBarStyle.statusBarIconMode) {
            return false;
        }
        if (this.centerTextColor != uiTitleBarStyle.centerTextColor) {
            return false;
        }
        if (this.showBottomLine != uiTitleBarStyle.showBottomLine) {
            return false;
        }
        if (this.bottomLineColor != uiTitleBarStyle.bottomLineColor) {
            return false;
        }
        return this.useLightBackIcon == uiTitleBarStyle.useLightBackIcon;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals's order with the multiply-by-31 scheme, so equal styles hash
        // equally.
        int result = Integer.hashCode(this.titleBarColor);
        result = (result * 31 + Integer.hashCode(this.statusBarColor)) * 31;
        result = (result + this.statusBarIconMode.hashCode()) * 31;
        result = (result + Integer.hashCode(this.centerTextColor)) * 31;
        result = (result + Boolean.hashCode(this.showBottomLine)) * 31;
        result = (result + Integer.hashCode(this.bottomLineColor)) * 31;
        return result + Boolean.hashCode(this.useLightBackIcon);
    }

    @Override
    public final String toString() {
        return "UiTitleBarStyle(titleBarColor=" + this.titleBarColor + ", statusBarColor=" + this.statusBarColor + ", statusBarIconMode=" + this.statusBarIconMode + ", centerTextColor=" + this.centerTextColor + ", showBottomLine=" + this.showBottomLine + ", bottomLineColor=" + this.bottomLineColor + ", useLightBackIcon=" + this.useLightBackIcon + ")";
    }
}
