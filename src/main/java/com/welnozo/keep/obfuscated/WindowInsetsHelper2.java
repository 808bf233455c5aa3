/*
 * Static helpers that forward to Android platform APIs. One group registers toolbar property names
 * with a view inspector PropertyMapper and returns the ids it assigns. Another builds WindowInsets
 * from existing ones and sets cutout and inset fields. The last turns off navigation bar contrast
 * enforcement. The helpers keep no state and make no version checks, and PropertyMapper,
 * WindowInsets.Builder and setNavigationBarContrastEnforced all need API 29.
 */
package com.welnozo.keep.obfuscated;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

public abstract class WindowInsetsHelper2 {
    /**
     * The id argument is the attribute id; the returned int is the property id that the mapper
     * assigns for reading the value later.
     */
    public static int mapLogo(PropertyMapper mapper, int id) {
        return mapper.mapObject("logo", id);
    }

    public static int mapLogoDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("logoDescription", id);
    }

    public static int mapNavigationContentDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationContentDescription", id);
    }

    public static int mapNavigationIcon(PropertyMapper mapper, int id) {
        return mapper.mapObject("navigationIcon", id);
    }

    public static int mapSubtitle(PropertyMapper mapper, int id) {
        return mapper.mapObject("subtitle", id);
    }

    public static int mapTitle(PropertyMapper mapper, int id) {
        return mapper.mapObject("title", id);
    }

    public static int mapCollapseContentDescription(PropertyMapper mapper, int id) {
        return mapper.mapObject("collapseContentDescription", id);
    }

    public static int mapContentInsetStartWithNavigation(PropertyMapper mapper, int id) {
        // Integer-valued properties go through mapInt instead of mapObject, so their values are
        // reported as ints.
        return mapper.mapInt("contentInsetStartWithNavigation", id);
    }

    public static int mapMenu(PropertyMapper mapper, int id) {
        return mapper.mapObject("menu", id);
    }

    public static int mapPopupTheme(PropertyMapper mapper, int id) {
        // popupTheme is mapped as a resource id rather than a plain object.
        return mapper.mapResourceId("popupTheme", id);
    }

    public static int mapTitleMarginBottom(PropertyMapper mapper, int id) {
        return mapper.mapInt("titleMarginBottom", id);
    }

    public static WindowInsets.Builder createInsetsBuilder(WindowInsets insets) {
        // The builder starts from the given insets, so each setter below changes only the field it
        // sets.
        return new WindowInsets.Builder(insets);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout cutout) {
        builder.setDisplayCutout(cutout);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
