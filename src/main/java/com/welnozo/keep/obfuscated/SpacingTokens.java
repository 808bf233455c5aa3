/*
 * Defines fixed spacing in dp and text sizes in sp; SmallSpacing and MediumSpacing are both 10 dp.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class SpacingTokens {
    public static final float SmallSpacing = Dp.constructor_impl(10);
    public static final float TinySpacing = Dp.constructor_impl(8);
    public static final float MicroSpacing = Dp.constructor_impl(5);
    public static final long SmallTextSize = TextUnitKt.getSp(10);
    public static final long BodyTextSize = TextUnitKt.getSp(12);
    public static final float MediumSpacing = Dp.constructor_impl(10);
}
