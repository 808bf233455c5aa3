/*
 * Compose content lambda, shared through the single INSTANCE, that draws a 10 dp Straighten icon
 * from the default Material icon set. The icon has no content description and uses the
 * AppColors.iconTint colour. Every path returns UnitValue.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StraightenKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

public final class ImportPreviewIconLambda extends LambdaBase implements SuspendFunction2 {
    public static final ImportPreviewIconLambda INSTANCE = new ImportPreviewIconLambda(2);

    public ImportPreviewIconLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Draws unless the changed-flags test and the composer both allow skipping. When skipping,
        // it jumps to the group end so the earlier output is kept.
        if ((intValue & 11) != 2 || !composer.getSkipping()) {
            // Trace start and end bracket the Icon call only while a composition trace is in
            // progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-469316957, intValue, -1, "com.welnozo.keep.bead.ui.importpreview.ComposableSingletons$ImportPreviewComponentsKt.lambda-5.<anonymous> (ImportPreviewComponents.kt:224)");
            }
            IconKt.Icon_ww6aTOc(StraightenKt.getStraighten(Icons.INSTANCE.getDefault()), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, androidx.compose.ui.unit.Dp.constructor_impl(10)), AppColors.iconTint, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return UnitValue.INSTANCE;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
