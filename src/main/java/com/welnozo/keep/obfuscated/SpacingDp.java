package com.welnozo.keep.obfuscated;

import androidx.compose.ui.unit.Dp;

public abstract class SpacingDp {
    public static final float AvatarSize;
    public static final float CardHeight;
    public static final float DotSize;
    public static final float IconSize;
    public static final float LargeGap;
    public static final float MediumGap;
    public static final float MinHeight;
    public static final float PanelHeight;
    public static final float PanelWidth;
    public static final float ShadowOffset;
    public static final float SmallGap;
    public static final float TinyGap = Dp.constructor_impl(5);

    static {
        float iconSize = Dp.constructor_impl(14);
        IconSize = iconSize;
        float avatarSize = Dp.constructor_impl(30);
        AvatarSize = avatarSize;
        float dotSize = Dp.constructor_impl(9);
        DotSize = dotSize;
        float cardHeight = Dp.constructor_impl(26);
        CardHeight = cardHeight;
        float minHeight = Dp.constructor_impl(6);
        MinHeight = minHeight;
        // 2*2 + 26*3 = 4 + 78 = 82 dp. This depends on CardHeight being set first.
        ShadowOffset = Dp.constructor_impl(Dp.constructor_impl(Dp.constructor_impl(2) * 2) + Dp.constructor_impl(cardHeight * 3));
        SmallGap = Dp.constructor_impl(12);
        MediumGap = Dp.constructor_impl(10);
        LargeGap = Dp.constructor_impl(6);
        PanelWidth = Dp.constructor_impl(92);
        PanelHeight = Dp.constructor_impl(48);
    }
}
