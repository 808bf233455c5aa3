/*
 * A composable lambda that draws a 14 dp left-pointing arrow icon, tinted with AppColors.iconTint
 * and given no content description. The shared INSTANCE is invoked with a Composer and a flags
 * integer. When the flags and the composer allow skipping, the existing group is kept. Otherwise
 * the icon is emitted between optional trace markers. Both paths return the unit value.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeftKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class BackArrowIconContent extends LambdaBase implements SuspendFunction2 {
    public static final BackArrowIconContent INSTANCE = new BackArrowIconContent(2);

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // Skips re-emitting the icon when the flag bits show no change and the composer is in
        // skipping mode, so the previously emitted icon stays as is.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1170018933, intValue, -1, "com.welnozo.keep.bead.ui.importpreview.ComposableSingletons$ImportPreviewComponentsKt.lambda-7.<anonymous> (ImportPreviewComponents.kt:796)");
            }
            ImageVector keyboardArrowLeft = KeyboardArrowLeftKt.getKeyboardArrowLeft(Icons.AutoMirrored.Filled.INSTANCE);
            // Passing null as the description marks the icon as decorative for accessibility
            // services.
            IconKt.Icon_ww6aTOc(keyboardArrowLeft, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(14)), AppColors.iconTint, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }

    public BackArrowIconContent(int i) {
        super(i);
    }
}
