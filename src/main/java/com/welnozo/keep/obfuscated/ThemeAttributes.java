/*
 * Holds a single static constant: an array of twelve attribute resource ids.
 */
package com.welnozo.keep.obfuscated;

public abstract class ThemeAttributes {

    public static final int[] ATTRS = {2130904052, 2130904053, 2130904054, 2130904055, 2130904056, 2130904057,
            2130904058, 2130904059, 2130904060, 2130904061, 2130904062, 2130904063};
}
