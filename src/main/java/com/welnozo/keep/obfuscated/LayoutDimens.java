package com.welnozo.keep.obfuscated;

public abstract class LayoutDimens {
    /**
     * Width breakpoints in dp: 768 for tablets and 390 for phones.
     */
    public static final float tabletWidth = androidx.compose.ui.unit.Dp.constructor_impl(768);
    public static final float phoneWidth = androidx.compose.ui.unit.Dp.constructor_impl(390);
}
