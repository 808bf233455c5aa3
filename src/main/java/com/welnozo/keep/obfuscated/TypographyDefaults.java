package com.welnozo.keep.obfuscated;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class TypographyDefaults {

    public static final Typography typography;

    static {
        PlatformTextStyle sharedTextStyle = new PlatformTextStyle(false);
        TextStyle headlineMedium = new TextStyle(
                AppColors.primaryText,
                TextUnitKt.getSp(18),
                FontWeight.Companion.getSemiBold(),
                null, null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnitKt.getSp(0),
                null, null, null, 0L, null, null,
                null, 0, 0,0L, null,
                sharedTextStyle, null, 0, 0, null,
                16252760, null);
        TextStyle titleMedium = new TextStyle(
                AppColors.primaryText,
                TextUnitKt.getSp(15),
                FontWeight.Companion.getMedium(),
                null, null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnitKt.getSp(0),
                null, null, null, 0L, null, null,
                null, 0, 0,0L, null,
                sharedTextStyle, null, 0, 0, null,
                16252760, null);
        TextStyle bodyMedium = new TextStyle(
                AppColors.secondaryText,
                TextUnitKt.getSp(15),
                FontWeight.Companion.getNormal(),
                null, null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnitKt.getSp(0),
                null, null, null, 0L, null, null,
                null, 0, 0,0L, null,
                sharedTextStyle, null, 0, 0, null,
                16252760, null);
        TextStyle bodyLarge = new TextStyle(
                AppColors.secondaryText,
                TextUnitKt.getSp(16),
                FontWeight.Companion.getNormal(),
                null, null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnitKt.getSp(0),
                null, null, null, 0L, null, null,
                null, 0, 0,0L, null,
                sharedTextStyle, null, 0, 0, null,
                16252760, null);
        TextStyle labelSmall = new TextStyle(
                AppColors.primaryText,
                TextUnitKt.getSp(10),
                FontWeight.Companion.getMedium(),
                null, null,
                FontFamily.Companion.getDefault(),
                null,
                TextUnitKt.getSp(0),
                null, null, null, 0L, null, null,
                null, 0, 0,0L, null,
                sharedTextStyle, null, 0, 0, null,
                16252760, null);
        typography = new Typography(
                null,null,null,null,
                headlineMedium, null, null, titleMedium,
                null, bodyLarge, bodyMedium, null, null,
                null, labelSmall, 14703, null);
    }
}
