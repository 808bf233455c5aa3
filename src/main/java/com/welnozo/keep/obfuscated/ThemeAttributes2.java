/*
 * Abstract holder for one shared static int array; it declares no instance members.
 */
package com.welnozo.keep.obfuscated;

public abstract class ThemeAttributes2 {
    // Styleable attribute ids.
    public static final int[] THEME_ATTRS = {16843014, 2130903515, 2130904204, 2130904205, 2130904206, 2130904207, 2130904208};
}
