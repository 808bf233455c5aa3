/*
 * Composable body that draws a 14 dp right-pointing arrow icon in the app's content color, and
 * skips itself when Compose reports nothing changed.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

public final class ImportPreviewIconLambda2 extends LambdaBase implements SuspendFunction2 {
    /**
     * One shared instance suffices because the lambda captures nothing, and arity 2 matches the
     * composer and changed-flags arguments.
     */
    public static final ImportPreviewIconLambda2 INSTANCE = new ImportPreviewIconLambda2(2);

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // Skips only when the changed flags masked with 11 equal 2 and the composer allows
        // skipping; for example, flags 2 give 2 & 11 = 2, so a skipping composer jumps to the
        // group end.
        if ((($changed & 11) != 2 || !$composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-696017923, $changed, -1, "com.welnozo.keep.bead.ui.importpreview.ComposableSingletons$ImportPreviewComponentsKt.lambda-9.<anonymous> (ImportPreviewComponents.kt:806)");
            }
            ImageVector keyboardArrowRight = KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE);
            long contentColor = AppColors.contentColor;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion_2;
            float size = Dp.constructor_impl((float) 14);
            androidx.compose.ui.Modifier modifier2 = SizeKt.size_3ABfNKs(modifier, size);
            int i = 3504;
            // A null content description leaves the icon without an accessibility label; 3504 is
            // passed as Icon's changed flags and 0 as its defaults.
            IconKt.Icon_ww6aTOc(keyboardArrowRight, (String) null, modifier2, contentColor, $composer, i, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public ImportPreviewIconLambda2(int arity) {
        super(arity);
    }
}
