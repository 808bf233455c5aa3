/*
 * Holds one shared NumberFormat, built once at class load, that follows Locale.CHINA number
 * conventions; the factory result is checked for non-null before it is stored.
 */
package com.welnozo.keep.obfuscated;

import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class ChinaNumberFormats {
    public static final NumberFormat chinaNumberFormat;

    static {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        Intrinsics.checkNotNullExpressionValue(numberFormat, "getNumberInstance(...)");
        chinaNumberFormat = numberFormat;
    }
}
