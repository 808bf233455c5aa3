/*
 * Draws a single bold character at 11sp in AppColors.TextColor through Material 3 Text, and skips
 * that work when Compose reports nothing changed.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

/** Composable lambda-8 of ImportPreviewComponents: a bold 11sp text. */
public final class ImportPreviewTextLambda extends LambdaBase implements SuspendFunction2 {
    /**
     * One shared instance with arity 2, matching invoke's composer and changed arguments.
     */
    public static final ImportPreviewTextLambda INSTANCE = new ImportPreviewTextLambda(2);

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        int changed = ((Number) $changed).intValue();
        // Masking with 11 keeps only the change bits checked here, and the group is skipped only
        // when the result is 2 and the composer is skipping: changed 2 gives 2 and may skip, while
        // changed 0 gives 0 and always draws.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // Trace start and end events are emitted only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1456152162,
                        changed,
                        -1,
                        "com.welnozo.keep.bead.ui.importpreview.ComposableSingletons$ImportPreviewComponentsKt.lambda-8.<anonymous> (ImportPreviewComponents.kt:801)");
            }
            TextKt.Text__4IGK_g(
                    "\u4e2d",
                    null,
                    AppColors.TextColor,
                    TextUnitKt.getSp(11),
                    null,
                    FontWeight.Companion.getBold(),
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200070,
                    0,
                    131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted text in place.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }

    public ImportPreviewTextLambda(int arity) {
        super(arity);
    }
}
